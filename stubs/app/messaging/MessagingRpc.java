package messaging;

/** Stand-in for firebase-messaging's package-private GmsRpc, the owner of the token RPC results TaskDispatcher reads. */
public final class MessagingRpc {
}

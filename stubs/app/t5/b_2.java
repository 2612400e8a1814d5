package t5;

/** Stand-in for the Google Play services object DispatchAdapter's kind 8 keeps (its class could not be told). */
public final class b_2 {
}

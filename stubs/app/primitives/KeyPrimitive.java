package primitives;

/** Stand-in for the Tink primitive made by MultiModeHandler.constructPrimitive, which ignores its key. */
public final class KeyPrimitive {
}

package support;

/** Stand-in for a string helper the shrinker made: String.concat. */
public final class StringSupport {
    private StringSupport() {
    }

    public static String concat(String first, String second) {
        return first.concat(second);
    }
}

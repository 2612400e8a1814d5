package transportlog;

import com.google.android.datatransport.runtime.logging.Logging;

/** Stand-in for datatransport's logging helpers: its tag form is private there; logs go through Logging. */
public final class TransportLogging {
    private TransportLogging() {
    }

    public static String getTag(String tag) {
        return "TransportRuntime." + tag;
    }

    public static void error(String tag, String message, Throwable error) {
        Logging.e(tag, message, error);
    }

    public static void debug(Object value, String tag, String format) {
        Logging.d(tag, format, value);
    }
}

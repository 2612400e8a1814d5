package logging;

import android.util.Log;

/**
 * Stand-in under one name for two loggers its callers use: the state check of CameraX's
 * Preconditions ({@link #checkState}) and Crashlytics' Logger ({@link #DEFAULT}, tag
 * "FirebaseCrashlytics"; firebase-crashlytics is not in the build).
 */
public final class Logger {
    public static final Logger DEFAULT = new Logger("FirebaseCrashlytics");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /** Throws IllegalStateException with the message when the state does not hold. */
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public void debug(String message) {
        if (Log.isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, message, null);
        }
    }

    public void warn(String message, Throwable throwable) {
        if (Log.isLoggable(tag, Log.WARN)) {
            Log.w(tag, message, throwable);
        }
    }
}

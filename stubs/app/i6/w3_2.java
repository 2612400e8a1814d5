package i6;

import android.util.Log;

/** Stand-in for the measurement SDK's logger of one level (play-services-measurement, not in the build): logs under "FA". */
public final class w3_2 {
    private final int priority;
    private final String prefix;

    public w3_2(int priority, String prefix) {
        this.priority = priority;
        this.prefix = prefix;
    }

    private void log(String message, Object... args) {
        StringBuilder text = new StringBuilder(prefix).append(message);
        for (Object arg : args) {
            text.append(", ").append(arg);
        }
        Log.println(priority, "FA", text.toString());
    }

    public void a(Object first, Object second, String message) {
        log(message, first, second);
    }

    public void b(Object arg, String message) {
        log(message, arg);
    }

    public void c(String message) {
        log(message);
    }

    public void d(String message, Object first, Object second, Object third) {
        log(message, first, second, third);
    }
}

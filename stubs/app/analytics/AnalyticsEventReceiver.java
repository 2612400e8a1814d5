package analytics;

import android.os.Bundle;

/** Stand-in for Crashlytics' analytics event receiver (firebase-crashlytics, not in the build). */
public interface AnalyticsEventReceiver {
    void onEvent(String name, Bundle params);
}

package i6;

import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the measurement SDK's event dispatch task (play-services-measurement, not in the
 * build). There is no measurement service here: the event of the app is written to the log.
 */
public final class e6_2 implements Runnable {
    private final r7_2 source;
    private final String appId;
    private final String eventName;
    private final Bundle params;

    public e6_2(r7_2 source, String appId, String eventName, Bundle params) {
        this.source = source;
        this.appId = appId;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public void run() {
        Log.v("FA", "Logging event: appId=" + appId + ", name=" + eventName + ", params=" + params);
    }
}

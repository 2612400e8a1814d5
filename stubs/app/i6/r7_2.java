package i6;

import android.os.Bundle;

/** Stand-in for the measurement SDK's event sink (play-services-measurement, not in the build). */
public interface r7_2 {
    void b(String appId, String eventName, Bundle params);
}

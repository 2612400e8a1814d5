package cameralog;

import androidx.camera.core.Logger;

/** Stand-in for CameraX's logger: hands on to androidx.camera.core.Logger. */
public final class CameraLog {
    private CameraLog() {
    }

    public static void debug(String tag, String message) {
        Logger.d(tag, message);
    }
}

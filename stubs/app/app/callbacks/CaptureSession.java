package app.callbacks;

import androidx.camera.camera2.internal.compat.workaround.TorchStateReset;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.SessionConfig;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for CameraX's package-private camera2 CaptureSession, with the members that
 * FlashOffCaptureCallback and TaskDispatcher use. No camera device is behind it: issued capture
 * requests are queued in {@link #captureConfigs}, as the real session queues them until it opens.
 */
public final class CaptureSession {
    /** The session lock. */
    public final Object a = new Object();
    /** The current session config, or null before one is set. */
    public SessionConfig g;
    /** Builds the flash-off request sent after a torch capture. */
    public final TorchStateReset torchStateReset = new TorchStateReset();
    /** The completer of the release future, while a release is pending. */
    public CallbackToFutureAdapter.Completer n;
    /** Capture requests issued and not yet sent. */
    public final List<CaptureConfig> captureConfigs = new ArrayList<>();

    /** Issues capture requests. */
    public void d(List<CaptureConfig> configs) {
        synchronized (a) {
            captureConfigs.addAll(configs);
        }
    }
}

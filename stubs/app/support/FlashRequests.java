package support;

import androidx.camera.camera2.internal.compat.workaround.TorchStateReset;
import androidx.camera.core.impl.CaptureConfig;

/** Stand-in for CameraX's torch-state-reset workaround: hands on to TorchStateReset. */
public final class FlashRequests {
    private FlashRequests() {
    }

    /** A single request built from the given repeating config with the flash turned off. */
    public static CaptureConfig withFlashOff(CaptureConfig repeatingConfig) {
        return new TorchStateReset().createTorchResetRequest(repeatingConfig);
    }
}

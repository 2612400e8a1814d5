package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.Logger;

import java.util.Collections;

public final class FlashOffCaptureCallback extends CameraCaptureSession.CaptureCallback
{
    public final CaptureSession session;

    /**
     * A capture callback which submits a flash-off request each time a capture completes.
     */
    public FlashOffCaptureCallback(CaptureSession session)
    {
        this.session = session;
    }

    @Override
    public final void onCaptureCompleted
    (
        CameraCaptureSession session,
        CaptureRequest request,
        TotalCaptureResult result
    ) {
        // The config g is read and used under the session lock a, so the null check and the
        // submission see the same value.
        synchronized (this.session.a) {
            androidx.camera.core.impl.SessionConfig sessionConfig = this.session.g;
            // Without a session config, no request is sent for this completed capture.
            if (sessionConfig == null) {
                return;
            }
            androidx.camera.core.impl.CaptureConfig captureConfig = sessionConfig.getRepeatingCaptureConfig();
            Logger.d("CaptureSession", "Submit FLASH_MODE_OFF request");
            CaptureSession captureSession = this.session;
            // Submits one request built from the repeating config with flash turned off. This happens
            // after every completed capture.
            captureSession.d(Collections.singletonList(captureSession.torchStateReset.createTorchResetRequest(captureConfig)));
        }
    }
}

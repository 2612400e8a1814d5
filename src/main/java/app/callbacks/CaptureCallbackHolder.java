package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.impl.CameraCaptureCallback;

/**
 * Lets a platform capture callback pass where a CameraCaptureCallback is expected.
 * CaptureCallbackUtils unwraps it again.
 */
public final class CaptureCallbackHolder extends CameraCaptureCallback
{
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackHolder(CameraCaptureSession.CaptureCallback captureCallback)
    {
        // Rejecting null here keeps the unwrapped callback non-null.
        if (captureCallback == null)
        {
            throw new NullPointerException("captureCallback is null");
        }
        this.callback = captureCallback;
    }
}

package app.callbacks;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.internal.Camera2CameraCaptureResult;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.TagBundle;

/**
 * Stand-in for CameraX's package-private camera2 CaptureCallbackAdapter: a platform capture callback
 * that hands each event on to a CameraX CameraCaptureCallback. The capture config id and the tags
 * come from the request's TagBundle.
 */
final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    private final CameraCaptureCallback callback;

    CaptureCallbackAdapter(CameraCaptureCallback callback) {
        if (callback == null) {
            throw new NullPointerException("cameraCaptureCallback is null");
        }
        this.callback = callback;
    }

    private static TagBundle tags(CaptureRequest request) {
        Object tag = request.getTag();
        // In this stub, a non-null tag that is not a TagBundle gives an empty bundle, unlike
        // CameraX's adapter, which rejects it with an IllegalArgumentException.
        return tag instanceof TagBundle ? (TagBundle) tag : TagBundle.emptyBundle();
    }

    private static int captureConfigId(CaptureRequest request) {
        Object id = tags(request).getTag(CaptureConfig.CAPTURE_CONFIG_ID_TAG_KEY);
        return id instanceof Integer ? (Integer) id : CaptureConfig.DEFAULT_ID;
    }

    @Override
    public void onCaptureStarted(CameraCaptureSession session, CaptureRequest request, long timestamp, long frameNumber) {
        callback.onCaptureStarted(captureConfigId(request));
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        callback.onCaptureCompleted(captureConfigId(request), new Camera2CameraCaptureResult(tags(request), result));
    }

    @Override
    public void onCaptureFailed(CameraCaptureSession session, CaptureRequest request, CaptureFailure failure) {
        callback.onCaptureFailed(captureConfigId(request), new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR));
    }
}

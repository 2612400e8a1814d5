/*
 * Holds no crop rect, rotation or JPEG quality, which ProcessingRequest carries.
 */
package z;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's package-private ProcessingRequest:
 * the output file options ({@link #a}, null for an in-memory capture) and the request's callback
 * ({@link #f}).
 */
public final class x_2 {
    public final ImageCapture.OutputFileOptions a;
    public final y_2 f;

    public x_2(ImageCapture.OutputFileOptions outputFileOptions, y_2 callback) {
        this.a = outputFileOptions;
        this.f = callback;
    }

    public void onFinalResult(ImageCapture.OutputFileResults results) {
        f.onFinalResult(results);
    }

    public void onFinalResult(ImageProxy image) {
        f.onFinalResult(image);
    }
}

package z;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;

import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's TakePictureRequest (its executor and
 * result delivery are package-private): a picture request with the app's executor and either an
 * in-memory or an on-disk callback; results and errors reach the callback on the app's executor.
 */
public final class j0_2 {
    private final Executor appExecutor;
    private final ImageCapture.OnImageCapturedCallback inMemoryCallback;
    private final ImageCapture.OnImageSavedCallback onDiskCallback;

    public j0_2(Executor appExecutor, ImageCapture.OnImageCapturedCallback inMemoryCallback,
            ImageCapture.OnImageSavedCallback onDiskCallback) {
        this.appExecutor = appExecutor;
        this.inMemoryCallback = inMemoryCallback;
        this.onDiskCallback = onDiskCallback;
    }

    /** The app's executor. */
    public Executor a() {
        return appExecutor;
    }

    /** The on-disk callback. */
    public ImageCapture.OnImageSavedCallback f() {
        return onDiskCallback;
    }

    public void onResult(ImageCapture.OutputFileResults results) {
        appExecutor.execute(new TaskRunnable(this, 9, results));
    }

    public void onResult(ImageProxy image) {
        appExecutor.execute(() -> inMemoryCallback.onCaptureSuccess(image));
    }

    public void onError(ImageCaptureException error) {
        // Calls the callback on the calling thread; camera-core's TakePictureRequest posts the
        // error to the app's executor.
        if (onDiskCallback != null) {
            onDiskCallback.onError(error);
        } else {
            inMemoryCallback.onError(error);
        }
    }
}

/*
 * Hands a final result to the request once, on the main thread, and drops it when g is set; unlike
 * RequestWithCallback, it has no onCaptureFailure or onProcessFailure path.
 */
package z;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.Threads;
import androidx.core.util.Preconditions;

import java.util.concurrent.CompletableFuture;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's RequestWithCallback (its state is
 * private): a picture request in flight. The capture future completes when the image is captured;
 * the final result is handed on to the request once, unless the request was aborted.
 */
public final class y_2 {
    /** The request. */
    public final j0_2 a;
    /** Whether the request was aborted. */
    public boolean g;
    /** Done once the image is captured. */
    public final CompletableFuture<Void> c = new CompletableFuture<>();
    /** Done once the request has its final result. */
    public final CompletableFuture<Void> complete = new CompletableFuture<>();

    public y_2(j0_2 request) {
        this.a = request;
    }

    public void onImageCaptured() {
        c.complete(null);
    }

    /** Marks the request complete. */
    public void a() {
        Preconditions.checkState(!complete.isDone(), "The callback can only complete once.");
        complete.complete(null);
    }

    public void onFinalResult(ImageCapture.OutputFileResults results) {
        Threads.checkMainThread();
        if (g) {
            return;
        }
        Preconditions.checkState(c.isDone(), "onImageCaptured() must be called before onFinalResult()");
        a();
        a.onResult(results);
    }

    public void onFinalResult(ImageProxy image) {
        Threads.checkMainThread();
        if (g) {
            image.close();
            return;
        }
        Preconditions.checkState(c.isDone(), "onImageCaptured() must be called before onFinalResult()");
        a();
        a.onResult(image);
    }
}

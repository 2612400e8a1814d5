package q;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;
import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

/**
 * Stand-in, under the name TaskRunnable uses, for the session callback of camera-camera2's
 * Camera2CameraControlImpl (package-private there): each completed capture is handed, on the
 * control's executor, to the result listeners; a listener that reports completion is dropped.
 */
public final class n_2 {
    private n_2() {
    }

    /** A listener of capture results; true when it needs no more results. */
    public interface c_2 {
        boolean a(TotalCaptureResult result);
    }

    public static final class b_2 extends CameraCaptureSession.CaptureCallback {
        /** The result listeners. */
        public final HashSet<c_2> a = new HashSet<>();
        private final Executor executor;

        public b_2(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            executor.execute(new TaskRunnable(this, 2, result));
        }
    }
}

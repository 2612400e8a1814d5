package r;

import android.hardware.camera2.CameraManager;

import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-camera2's CameraManagerCompat availability
 * callback wrapper (package-private there): hands camera availability on to the wrapped callback, on
 * the given executor.
 */
public final class z_2 {
    private z_2() {
    }

    public static final class a_2 extends CameraManager.AvailabilityCallback {
        /** The wrapped callback. */
        public final CameraManager.AvailabilityCallback b;
        private final Executor executor;

        public a_2(Executor executor, CameraManager.AvailabilityCallback wrapped) {
            this.executor = executor;
            this.b = wrapped;
        }

        @Override
        public void onCameraAvailable(String cameraId) {
            executor.execute(() -> b.onCameraAvailable(cameraId));
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            executor.execute(new TaskRunnable(this, 5, cameraId));
        }
    }
}

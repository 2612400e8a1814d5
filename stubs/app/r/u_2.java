package r;

import android.hardware.camera2.CameraDevice;

import java.util.concurrent.Executor;

import app.tasks.TaskRunnable;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-camera2's CameraDeviceCompat state callback
 * wrapper (package-private there): hands each camera device state on to the wrapped callback, on the
 * given executor.
 */
public final class u_2 {
    private u_2() {
    }

    public static final class b_2 extends CameraDevice.StateCallback {
        /** The wrapped callback. */
        public final CameraDevice.StateCallback a;
        private final Executor executor;

        public b_2(Executor executor, CameraDevice.StateCallback wrapped) {
            this.executor = executor;
            this.a = wrapped;
        }

        @Override
        public void onOpened(CameraDevice camera) {
            executor.execute(() -> a.onOpened(camera));
        }

        @Override
        public void onClosed(CameraDevice camera) {
            executor.execute(new TaskRunnable(this, 4, camera));
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            executor.execute(() -> a.onDisconnected(camera));
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            executor.execute(() -> a.onError(camera, error));
        }
    }
}

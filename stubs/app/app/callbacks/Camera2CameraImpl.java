package app.callbacks;

import java.util.concurrent.Executor;

/**
 * Stand-in for camera-camera2's package-private Camera2CameraImpl, with what TaskDispatcher uses: the
 * camera's executor ({@link #r}) and whether the metering-repeating use case is attached.
 */
public final class Camera2CameraImpl {
    public final Executor r;
    public boolean meteringRepeatingAttached;

    public Camera2CameraImpl(Executor executor) {
        this.r = executor;
    }

    public boolean isMeteringRepeatingAttached() {
        return meteringRepeatingAttached;
    }
}

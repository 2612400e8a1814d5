package androidx.camera.camera2.internal;

import androidx.camera.core.ImageProxy;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Stand-in, under the name its callers use, for a shrinker-merged CameraX Runnable: kind 2 answers
 * whether metering-repeating is attached to a camera (app.callbacks.Camera2CameraImpl); kind 12 hands
 * an in-memory image to a processing request (z.x_2).
 */
public final class b_2 implements Runnable {
    private final Object target;
    private final int kind;
    private final Object payload;

    public b_2(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((CallbackToFutureAdapter.Completer) payload).set(((app.callbacks.Camera2CameraImpl) target).isMeteringRepeatingAttached());
        } else {
            ((z.x_2) target).onFinalResult((ImageProxy) payload);
        }
    }
}

package j0;

import android.graphics.SurfaceTexture;
import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's DefaultSurfaceProcessor (its state is
 * private): the number of input surfaces ({@link #i}), the renderer ({@link #a}), the GL executor
 * ({@link #c}) and handler ({@link #d}). It counts the frames that arrive.
 */
public final class i_2 implements SurfaceTexture.OnFrameAvailableListener {
    public int i;
    public final k_2 a = new k_2();
    public final Executor c;
    public final Handler d;
    public int frames;

    public i_2(Executor glExecutor, Handler glHandler) {
        this.c = glExecutor;
        this.d = glHandler;
        a.init();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Only counts; DefaultSurfaceProcessor updates the texture image and renders it to its
        // outputs.
        frames++;
    }
}

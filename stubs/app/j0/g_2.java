package j0;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/**
 * Stand-in, under the name TaskRunnable uses, for the result listener of camera-core's
 * DefaultSurfaceProcessor input surface: once the surface is no longer used, it is released with its
 * texture and the processor counts one input surface less.
 */
public final class g_2 implements Consumer<SurfaceRequest.Result> {
    private final i_2 processor;
    private final SurfaceTexture surfaceTexture;
    private final Surface surface;

    public g_2(i_2 processor, SurfaceTexture surfaceTexture, Surface surface) {
        this.processor = processor;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(SurfaceRequest.Result result) {
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        processor.i--;
    }
}

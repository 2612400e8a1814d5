package q;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

/**
 * Stand-in for a shrinker-merged camera-core Runnable: kind 11 hands a saved-file result to a
 * processing request (z.x_2); kind 12 hands an error to a picture request (z.j0_2).
 */
public final class m_2 implements Runnable {
    private final Object target;
    private final int kind;
    private final Object payload;

    public m_2(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        if (kind == 11) {
            ((z.x_2) target).onFinalResult((ImageCapture.OutputFileResults) payload);
        } else {
            ((z.j0_2) target).onError((ImageCaptureException) payload);
        }
    }
}

package androidx.camera.lifecycle;

import androidx.camera.core.CameraX;

/**
 * Stand-in, under the name TaskDispatcher uses, for the shared instance of camera-lifecycle's
 * ProcessCameraProvider and the CameraX it holds (both private there, and the CameraX field gone in
 * 1.5.3).
 */
public final class d_2 {
    /** The shared provider. */
    public static final d_2 f = new d_2();
    /** Its CameraX. */
    public CameraX e;
}

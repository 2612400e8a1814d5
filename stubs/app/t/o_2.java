package t;

import androidx.camera.core.impl.Quirk;

/** Stand-in for the CameraX device quirk DispatchAdapter's kind 1 looks up (which quirk could not be told). */
public final class o_2 implements Quirk {
}

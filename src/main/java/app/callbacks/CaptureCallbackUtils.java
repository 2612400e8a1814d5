/*
 * Flattens a CameraX capture callback into platform capture callbacks appended to a list. Groups
 * expand recursively in member order, holders give back their wrapped platform callback, and any
 * other callback is wrapped in a CaptureCallbackAdapter.
 */
package app.callbacks;

import java.util.ArrayList;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureCallbacks.ComboCameraCaptureCallback;

public final class CaptureCallbackUtils
{
    public static void addCaptureCallback(CameraCaptureCallback callback, ArrayList callbacks)
    {
        if (callback instanceof ComboCameraCaptureCallback)
        {
            // A group contributes each of its members, flattened the same way.
            for (CameraCaptureCallback member : ((ComboCameraCaptureCallback) callback).getCallbacks())
            {
                addCaptureCallback(member, callbacks);
            }
            return;
        }

        if (callback instanceof CaptureCallbackHolder)
        {
            callbacks.add(((CaptureCallbackHolder) callback).callback);
            return;
        }

        callbacks.add(new CaptureCallbackAdapter(callback));
    }
}

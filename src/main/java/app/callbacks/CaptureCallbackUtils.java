package app.callbacks;

import java.util.ArrayList;

import common.CaptureCallbackBase;
import common.CaptureCallbackGroup;

public final class CaptureCallbackUtils
{
    /**
     * Appends the platform form of callback to callbacks. A holder contributes its wrapped
     * callback, and any other callback is wrapped in an adapter.
     */
    public static void addCaptureCallback(CaptureCallbackBase callback, ArrayList callbacks)
    {
        if (callback instanceof CaptureCallbackGroup)
        {
            CaptureCallbackGroup group = (CaptureCallbackGroup) callback;
            group.getClass();
            throw new NullPointerException();
        }

        // Holders are unwrapped rather than adapted, so no extra layer is added.
        if (callback instanceof CaptureCallbackHolder)
        {
            callbacks.add(((CaptureCallbackHolder) callback).callback);
            return;
        }

        callbacks.add(new CaptureCallbackAdapter(callback));
    }
}

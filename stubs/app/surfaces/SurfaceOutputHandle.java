package surfaces;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/** Stand-in for camera-core's package-private SurfaceOutputImpl: the completer of its close future. */
public final class SurfaceOutputHandle {
    public CallbackToFutureAdapter.Completer closeCompleter;
}

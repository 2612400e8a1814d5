package app.callbacks;

/**
 * Stand-in for CameraX's package-private camera2 ExposureStateImpl: the exposure compensation index,
 * guarded by its lock.
 */
public final class SyncCounter {
    public final Object lock = new Object();
    public int count;
}

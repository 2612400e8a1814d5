package app.callbacks;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final androidx.camera.core.SafeCloseImageReaderProxy task;

    public IndexedRunnable(androidx.camera.core.SafeCloseImageReaderProxy task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        // Both kinds call safeClose() on the task, so kind does not change behavior.
        switch (this.kind) {
            case 0:
                this.task.safeClose();
                return;
            default:
                this.task.safeClose();
                return;
        }
    }
}

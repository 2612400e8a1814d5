package app.callbacks;

public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final androidx.camera.core.n_2 task;

    public IndexedRunnable(androidx.camera.core.n_2 task, int kind) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void run() {
        // Both kinds call a() on the task, so kind does not change behavior.
        switch (this.kind) {
            case 0:
                this.task.a();
                return;
            default:
                this.task.a();
                return;
        }
    }
}

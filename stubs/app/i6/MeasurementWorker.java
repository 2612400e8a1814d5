package i6;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the measurement SDK's worker (play-services-measurement, not in the build): runs tasks in order on its thread. */
public final class MeasurementWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement-worker");
        thread.setDaemon(true);
        return thread;
    });

    public void r(Runnable task) {
        executor.execute(task);
    }
}

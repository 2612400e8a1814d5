package app.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in, under the name TaskRunnable uses, for a shrinker-named serial executor (its library could
 * not be told): {@link a_2} runs the commands handed to it one at a time, in order, on a delegate
 * executor. Each command runs as a TaskRunnable of kind 0, which calls {@link a_2#a()} when it ends.
 */
public final class w_2 {
    private w_2() {
    }

    public static final class a_2 implements Executor {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
        private final Executor executor;
        private Runnable active;

        public a_2(Executor executor) {
            this.executor = executor;
        }

        @Override
        public synchronized void execute(Runnable command) {
            tasks.add(new TaskRunnable(this, 0, command));
            if (active == null) {
                a();
            }
        }

        /** Schedules the next command, if any. */
        public synchronized void a() {
            active = tasks.poll();
            if (active != null) {
                executor.execute(active);
            }
        }
    }
}

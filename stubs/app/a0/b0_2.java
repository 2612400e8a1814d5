package a0;

import androidx.camera.core.impl.Observable;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.TaskRunnable;

/**
 * Stand-in, under the name TaskRunnable uses, for the LiveData observer adapter of camera-core's
 * LiveDataObservable (gone from camera-core 1.5.3) and its result: each result is handed, on the
 * observer's executor, to the Observable.Observer while the adapter is active.
 */
public final class b0_2 {
    private b0_2() {
    }

    public static final class a_2 implements androidx.lifecycle.Observer<b_2> {
        /** Whether results are still delivered. */
        public final AtomicBoolean a = new AtomicBoolean(true);
        /** The observer. */
        public final Observable.Observer b;
        private final Executor executor;

        public a_2(Executor executor, Observable.Observer observer) {
            this.executor = executor;
            this.b = observer;
        }

        @Override
        public void onChanged(b_2 result) {
            executor.execute(new TaskRunnable(this, 11, result));
        }
    }

    /** A value ({@link #a}) or an error ({@link #b}). */
    public static final class b_2 {
        public final Object a;
        public final Throwable b;

        public b_2(Object value, Throwable error) {
            this.a = value;
            this.b = error;
        }
    }
}

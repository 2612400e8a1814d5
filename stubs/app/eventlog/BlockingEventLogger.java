package eventlog;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import analytics.AnalyticsEventReceiver;
import common.IndexedDispatcher;

/**
 * Stand-in for Crashlytics' BlockingAnalyticsEventLogger (firebase-crashlytics, not in the build): logs
 * an event with the origin logger and waits up to 500 time units for Analytics to hand the app
 * exception event ("_ae") back.
 */
public final class BlockingEventLogger implements AnalyticsEventReceiver {
    private static final int TIMEOUT = 500;
    private final IndexedDispatcher logger;
    private final TimeUnit unit;
    private CountDownLatch eventCallback;

    public BlockingEventLogger(IndexedDispatcher logger, TimeUnit unit) {
        this.logger = logger;
        this.unit = unit;
    }

    /** Logs the event; returns whether Analytics handed it back in time. */
    public boolean logEvent(String name, Bundle params) {
        CountDownLatch latch;
        synchronized (this) {
            latch = eventCallback = new CountDownLatch(1);
        }
        logger.logEvent(name, params);
        try {
            return latch.await(TIMEOUT, unit);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        } finally {
            synchronized (this) {
                eventCallback = null;
            }
        }
    }

    @Override
    public synchronized void onEvent(String name, Bundle params) {
        if (eventCallback != null && "_ae".equals(name)) {
            eventCallback.countDown();
        }
    }
}

package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the measurement SDK's result receiver: a task answers once with a Bundle whose value is
 * under "r"; the caller waits a limited time for it.
 */
public final class v0_2 {
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile Bundle answer;

    /** The value under "r" if it has the given type, else null. */
    public static <T> T t(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return type.isInstance(value) ? type.cast(value) : null;
    }

    void answer(Bundle bundle) {
        answer = bundle;
        answered.countDown();
    }

    void answerValue(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        answer(bundle);
    }

    /** Waits up to timeoutMillis for the answer; null when none came. */
    public Bundle p(long timeoutMillis) {
        try {
            answered.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
        return answer;
    }

    /** Waits up to timeoutMillis for a String answer; null when none came. */
    public String O0(long timeoutMillis) {
        return t(p(timeoutMillis), String.class);
    }
}

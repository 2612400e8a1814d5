package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: answers the most user properties an origin may set (25). */
public final class a2_2 implements Runnable {
    private final i1_2 client;
    private final String origin;
    private final v0_2 receiver;

    public a2_2(i1_2 client, String origin, v0_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        synchronized (client) {
            Bundle answer = new Bundle();
            answer.putInt("r", 25);
            receiver.answer(answer);
        }
    }
}

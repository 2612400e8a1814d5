package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: generates an event id. */
public final class v1_2 implements Runnable {
    private final i1_2 client;
    private final v0_2 receiver;

    public v1_2(i1_2 client, v0_2 receiver) {
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        synchronized (client) {
            Bundle answer = new Bundle();
            answer.putLong("r", client.random.nextLong());
            receiver.answer(answer);
        }
    }
}

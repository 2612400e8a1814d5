package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: answers the app instance id. */
public final class y1_2 implements Runnable {
    private final i1_2 client;
    private final v0_2 receiver;

    public y1_2(i1_2 client, v0_2 receiver) {
        this.client = client;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        synchronized (client) {
            receiver.answerValue(client.appInstanceId);
        }
    }
}

package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: begins the exposure of an ad unit. */
public final class r1_2 implements Runnable {
    private final i1_2 client;
    private final String adUnitId;

    public r1_2(i1_2 client, String adUnitId) {
        this.client = client;
        this.adUnitId = adUnitId;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.adUnitExposures.put(adUnitId, System.currentTimeMillis());
        }
    }
}

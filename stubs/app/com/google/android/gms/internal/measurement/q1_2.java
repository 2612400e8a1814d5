package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: sets the user id, kept as the internal user property _id (null clears it). */
public final class q1_2 implements Runnable {
    private final i1_2 client;
    private final String userId;

    public q1_2(i1_2 client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        synchronized (client) {
            if (userId == null) {
                client.userProperties.remove("_id");
            } else {
                client.userProperties.put("_id", userId);
            }
        }
    }
}

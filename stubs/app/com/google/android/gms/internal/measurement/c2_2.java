package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: logs an event of an origin. */
public final class c2_2 implements Runnable {
    private final i1_2 client;
    private final String origin;
    private final String name;
    private final Bundle params;

    public c2_2(i1_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        synchronized (client) {
            Bundle event = new Bundle();
            event.putString("origin", origin);
            event.putString("name", name);
            event.putBundle("params", params);
            client.events.add(event);
        }
    }
}

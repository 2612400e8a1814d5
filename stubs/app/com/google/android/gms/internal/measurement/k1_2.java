package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: sets a conditional user property, replacing one of the same name. */
public final class k1_2 implements Runnable {
    private final i1_2 client;
    private final Bundle property;

    public k1_2(i1_2 client, Bundle property) {
        this.client = client;
        this.property = property;
    }

    @Override
    public void run() {
        synchronized (client) {
            Bundle copy = new Bundle(property);
            client.conditionalUserProperties.removeIf(old -> String.valueOf(copy.getString("name")).equals(old.getString("name")));
            client.conditionalUserProperties.add(copy);
        }
    }
}

package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: clears a conditional user property and, when a clear event is named, logs it. */
public final class n1_2 implements Runnable {
    private final i1_2 client;
    private final String name;
    private final String clearEventName;
    private final Bundle clearEventParams;

    public n1_2(i1_2 client, String name, String clearEventName, Bundle clearEventParams) {
        this.client = client;
        this.name = name;
        this.clearEventName = clearEventName;
        this.clearEventParams = clearEventParams;
    }

    @Override
    public void run() {
        synchronized (client) {
            client.conditionalUserProperties.removeIf(property -> name.equals(property.getString("name")));
            if (clearEventName != null) {
                Bundle event = new Bundle();
                event.putString("name", clearEventName);
                event.putBundle("params", clearEventParams);
                client.events.add(event);
            }
        }
    }
}

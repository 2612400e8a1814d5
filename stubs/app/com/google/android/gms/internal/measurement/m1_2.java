package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;

/** Stand-in measurement task: answers the conditional user properties of an origin (all origins when null) whose name starts with the prefix. */
public final class m1_2 implements Runnable {
    private final i1_2 client;
    private final String origin;
    private final String namePrefix;
    private final v0_2 receiver;

    public m1_2(i1_2 client, String origin, String namePrefix, v0_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        synchronized (client) {
            ArrayList<Bundle> found = new ArrayList<>();
            for (Bundle property : client.conditionalUserProperties) {
                String name = property.getString("name", "");
                if ((origin == null || origin.equals(property.getString("origin")))
                        && (namePrefix == null || name.startsWith(namePrefix))) {
                    found.add(new Bundle(property));
                }
            }
            Bundle answer = new Bundle();
            answer.putParcelableArrayList("r", found);
            receiver.answer(answer);
        }
    }
}

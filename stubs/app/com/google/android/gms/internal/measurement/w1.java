package com.google.android.gms.internal.measurement;

import android.os.Bundle;


/** Stand-in measurement task: answers the user properties; internal ones (named _...) only when asked for. */
public final class w1 implements Runnable {
    private final i1_2 client;
    private final String origin;
    private final String namePrefix;
    private final boolean includeInternal;
    private final v0_2 receiver;

    public w1(i1_2 client, String origin, String namePrefix, boolean includeInternal, v0_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.namePrefix = namePrefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        synchronized (client) {
            Bundle answer = new Bundle();
            for (java.util.Map.Entry<String, Object> property : client.userProperties.entrySet()) {
                String name = property.getKey();
                if ((includeInternal || !name.startsWith("_")) && (namePrefix == null || name.startsWith(namePrefix))) {
                    Object value = property.getValue();
                    if (value instanceof Long) {
                        answer.putLong(name, (Long) value);
                    } else if (value instanceof Double) {
                        answer.putDouble(name, (Double) value);
                    } else {
                        answer.putString(name, String.valueOf(value));
                    }
                }
            }
            receiver.answer(answer);
        }
    }
}

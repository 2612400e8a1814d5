package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement SDK client (play-services-measurement-sdk-api, not in the build). There
 * is no measurement service on this host: the client keeps the service's state in process and runs the
 * queued tasks, one at a time, on its own background thread.
 */
public final class i1_2 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement-client");
        thread.setDaemon(true);
        return thread;
    });

    /** Counter added to locally made event ids. */
    public long f;

    final String gmpAppId;
    final String appInstanceId = UUID.randomUUID().toString();
    final Random random = new Random();
    final Map<String, Object> userProperties = new HashMap<>();
    final List<Bundle> conditionalUserProperties = new ArrayList<>();
    final List<Bundle> events = new ArrayList<>();
    final Map<String, Long> adUnitExposures = new HashMap<>();
    String screenName;
    String screenClass;

    public i1_2(String gmpAppId) {
        this.gmpAppId = gmpAppId;
    }

    /** Queues a task. */
    public void b(Runnable task) {
        executor.execute(task);
    }

    /** Events logged so far (origin, name, params), in order. */
    public synchronized List<Bundle> loggedEvents() {
        return new ArrayList<>(events);
    }
}

package com.google.android.gms.measurement.internal;

import i6.MeasurementWorker;
import i6.a5_2;

/**
 * Stand-in for the measurement SDK's service object (play-services-measurement, not in the build): its
 * main object ({@link #A}, null until set up) and its worker.
 */
public final class g_2 {
    public a5_2 A;
    private final MeasurementWorker worker = new MeasurementWorker();

    public MeasurementWorker k() {
        return worker;
    }
}

package com.google.android.gms.measurement.internal;

import i6.MeasurementLog;

/** Stand-in for the measurement SDK's object that owns its log (play-services-measurement, not in the build). */
public final class d_2 {
    private final MeasurementLog log = new MeasurementLog();

    public MeasurementLog i() {
        return log;
    }
}

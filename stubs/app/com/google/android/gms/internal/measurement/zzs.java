package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's log levels (play-services-measurement, not in the build). */
public enum zzs {
    DEBUG, ERROR, WARN, VERBOSE, INFO
}

/*
 * Implements d6_2 by wrapping one i1_2 instance. Every method builds a task object from
 * measurement and its arguments and passes it to measurement.b. Methods that return a value also
 * create a fresh v0_2 receiver, hand it to the task and read the answer with p or O0. a(), c(),
 * e() and i() replace a null answer with a fallback: a locally derived long, an empty list or map,
 * or 25.
 */
package app.measurement;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.c2_2;
import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.q1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t1_2;
import com.google.android.gms.internal.measurement.u1_2;
import com.google.android.gms.internal.measurement.v0_2;
import com.google.android.gms.internal.measurement.v1_2;
import com.google.android.gms.internal.measurement.w1;
import com.google.android.gms.internal.measurement.y1_2;

import i6.d6_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards calls to the measurement SDK. Methods that return a value wait on a
 * result receiver for a limited time.
 */
public final class MeasurementBridge implements d6_2 {

    public final i1_2 measurement;

    public MeasurementBridge(i1_2 measurement) { this.measurement = measurement; }

    @Override
    public final long a() {
        v0_2 receiver = new v0_2();
        measurement.b(new v1_2(measurement, receiver));
        Long id = v0_2.t(receiver.p(500L), Long.class);
        if (id == null) {
            // No answer in time: derive an id locally
            long nanoTime = System.nanoTime();
            long seed = nanoTime ^ System.currentTimeMillis();
            // measurement.f is incremented before it is added. If it starts at 0, successive
            // fallback calls on the same instance add 1, 2, 3 and so on to their random values,
            // and the long sum wraps on overflow.
            return new Random(seed).nextLong() + ++measurement.f;
        }
        return id;
    }

    @Override
    public final void b(String name, String value, Bundle extras) {
        // Methods with no return value, such as this one, create no receiver and return as soon as
        // measurement.b returns.
        measurement.b(new n1_2(measurement, name, value, extras));
    }

    @Override
    public final List<Bundle> c(String origin, String propertyName) {
        v0_2 receiver = new v0_2();
        measurement.b(new m1_2(measurement, origin, propertyName, receiver));
        // A null answer becomes an immutable empty list instead of null, so callers can iterate
        // without a null check.
        List list = v0_2.t(receiver.p(5000L), List.class);
        return list == null ? Collections.emptyList() : list;
    }

    @Override
    public final void d(String key) {
        measurement.b(new r1_2(measurement, key));
    }

    @Override
    public final Map<String, Object> e(String origin, String name, boolean global) {
        v0_2 receiver = new v0_2();
        measurement.b(new w1(measurement, origin, name, global, receiver));
        final BaseBundle properties = receiver.p(5000L);
        // A missing or empty bundle returns the shared immutable empty map rather than an
        // allocated HashMap.
        if (properties == null || properties.size() == 0) {
            return Collections.emptyMap();
        }
        final Map<String, Object> userProperties = new HashMap<>(properties.size());
        for (String key: properties.keySet()) {
            final Object value = properties.get(key);
            // Only Double, Long and String values are copied. Keys holding any other type, or
            // null, are dropped; for example, a bundle {a=1L, b=true} yields {a=1}.
            if (value instanceof Double || value instanceof Long || value instanceof String) {
                userProperties.put(key, value);
            }
        }
        return userProperties;
    }

    @Override
    public final String f() {
        v0_2 receiver = new v0_2();
        measurement.b(new s1_2(measurement, receiver));
        // f passes 50 where g, h and j pass 500 to O0. A null from O0 is returned to the caller
        // unchanged.
        return receiver.O0(50L);
    }

    @Override
    public final String g() {
        v0_2 receiver = new v0_2();
        measurement.b(new u1_2(measurement, receiver));
        return receiver.O0(500L);
    }

    @Override
    public final String h() {
        v0_2 receiver = new v0_2();
        measurement.b(new t1_2(measurement, receiver));
        return receiver.O0(500L);
    }

    @Override
    public final int i(String origin) {
        v0_2 receiver = new v0_2();
        measurement.b(new a2_2(measurement, origin, receiver));
        Integer result = v0_2.t(receiver.p(10000L), Integer.class);
        // A null answer becomes 25, so callers never see null or any separate no-answer value.
        return result == null ? 25 : result.intValue();
    }

    @Override
    public final String j() {
        v0_2 receiver = new v0_2();
        measurement.b(new y1_2(measurement, receiver));
        return receiver.O0(500L);
    }

    @Override
    public final void k(Bundle extras) {
        measurement.b(new k1_2(measurement, extras));
    }

    @Override
    public final void l(String userId) {
        measurement.b(new q1_2(measurement, userId));
    }

    @Override
    public final void m(String key, String value, Bundle name) {
        measurement.b(new c2_2(measurement, key, value, name));
    }

}

package i6;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Stand-in for the measurement SDK's internal API (play-services-measurement, not in the build). */
public interface d6_2 {
    /** Generates an event id. */
    long a();

    /** Clears a conditional user property: name, clear event name, clear event params. */
    void b(String name, String clearEventName, Bundle clearEventParams);

    /** The conditional user properties of an origin whose name starts with a prefix. */
    List<Bundle> c(String origin, String namePrefix);

    /** Begins the exposure of an ad unit. */
    void d(String adUnitId);

    /** The user properties of an origin whose name starts with a prefix; internal ones too when asked. */
    Map<String, Object> e(String origin, String namePrefix, boolean includeInternal);

    /** The GMP app id. */
    String f();

    /** The current screen name. */
    String g();

    /** The current screen class. */
    String h();

    /** The most user properties an origin may set. */
    int i(String origin);

    /** The app instance id. */
    String j();

    /** Sets a conditional user property. */
    void k(Bundle property);

    /** Sets the user id. */
    void l(String userId);

    /** Logs an event: origin, name, params. */
    void m(String origin, String name, Bundle params);
}

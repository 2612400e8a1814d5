package i6;

import android.util.Log;

/**
 * Stand-in for the measurement SDK's log (play-services-measurement, not in the build): one logger per
 * level, with separate error and warning loggers for messages of the service and of the client.
 */
public final class MeasurementLog {
    public final w3_2 u = new w3_2(Log.ERROR, "[client] ");
    public final w3_2 v = new w3_2(Log.ERROR, "[service] ");
    public final w3_2 w = new w3_2(Log.ERROR, "");
    public final w3_2 x = new w3_2(Log.WARN, "[client] ");
    public final w3_2 y = new w3_2(Log.WARN, "[service] ");
    public final w3_2 z = new w3_2(Log.WARN, "");
    public final w3_2 A = new w3_2(Log.INFO, "");
    public final w3_2 B = new w3_2(Log.DEBUG, "");
    public final w3_2 C = new w3_2(Log.VERBOSE, "");
}

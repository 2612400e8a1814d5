package report;

import java.util.Map;

/**
 * Stand-in for Crashlytics' CrashlyticsReport (firebase-crashlytics, not in the build): the report's
 * top-level properties, in order (String, Long, Double, Boolean, Map or List values).
 */
public final class CrashReport {
    public final Map<String, Object> properties;

    public CrashReport(Map<String, Object> properties) {
        this.properties = properties;
    }
}

package common;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (firebase-crashlytics, not in the
 * build), merged under a kind by the shrinker: logs events to Analytics with the "clx" origin.
 */
public final class IndexedDispatcher {
    public final int kind;
    private final AnalyticsConnector connector;

    public IndexedDispatcher(int kind, AnalyticsConnector connector) {
        this.kind = kind;
        this.connector = connector;
    }

    public void logEvent(String name, Bundle params) {
        connector.logEvent("clx", name, params);
    }
}

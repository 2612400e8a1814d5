package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Stand-in for Crashlytics' CrashlyticsAnalyticsListener (firebase-crashlytics, not in the build): an
 * Analytics connector listener that hands each triggered event (extras "name" and "params") to the
 * breadcrumb receiver and to the event receiver.
 */
public final class AnalyticsReceiver implements AnalyticsConnector.AnalyticsConnectorListener {
    public AnalyticsEventReceiver breadcrumbReceiver;
    public AnalyticsEventReceiver eventReceiver;

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        String name = extras == null ? null : extras.getString("name");
        if (name == null) {
            return;
        }
        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }
        // Here both receivers get every named event, whereas Crashlytics' own listener picks just
        // one of them by the event's origin.
        if (breadcrumbReceiver != null) {
            breadcrumbReceiver.onEvent(name, params);
        }
        if (eventReceiver != null) {
            eventReceiver.onEvent(name, params);
        }
    }
}

package support;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsEventReceiver;
import breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' breadcrumb source (firebase-crashlytics, not in the build): each Analytics
 * event becomes a breadcrumb "$A$:" + {"name":..., "parameters":{...}} for the registered handlers.
 */
public final class BreadcrumbCollector implements AnalyticsEventReceiver {
    private final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public synchronized void addHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    @Override
    public synchronized void onEvent(String name, Bundle params) {
        org.json.JSONObject parameters = new org.json.JSONObject();
        org.json.JSONObject event = new org.json.JSONObject();
        try {
            for (String key : params.keySet()) {
                parameters.put(key, params.get(key));
            }
            event.put("name", name);
            event.put("parameters", parameters);
        } catch (org.json.JSONException e) {
            return;
        }
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb("$A$:" + event);
        }
    }
}

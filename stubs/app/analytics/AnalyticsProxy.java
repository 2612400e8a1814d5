package analytics;

import java.util.ArrayList;

import breadcrumbs.BreadcrumbHandler;

/**
 * Stand-in for Crashlytics' AnalyticsDeferredProxy (firebase-crashlytics, not in the build): the
 * breadcrumb handlers waiting for Analytics, then the breadcrumb source and event logger once it is there.
 */
public final class AnalyticsProxy {
    public final ArrayList<BreadcrumbHandler> pendingHandlers = new ArrayList<>();
    public Object breadcrumbSource;
    public Object eventLogger;
}

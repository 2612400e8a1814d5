package breadcrumbs;

/** Stand-in for Crashlytics' breadcrumb handler (firebase-crashlytics, not in the build): receives breadcrumbs. */
public interface BreadcrumbHandler {
    void handleBreadcrumb(String breadcrumb);
}

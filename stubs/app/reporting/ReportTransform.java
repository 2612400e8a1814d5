package reporting;

/** Stand-in for the transform of Crashlytics' report sender (firebase-crashlytics, not in the build): reports as JSON bytes. */
public final class ReportTransform {
    public static final ReportTransform INSTANCE = new ReportTransform();

    private ReportTransform() {
    }
}

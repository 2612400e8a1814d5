package reports;

/** Stand-in for Crashlytics' SessionReportingCoordinator, the owner of the report-sending results TaskDispatcher reads. */
public final class ReportCoordinator {
}

package report;

/** Stand-in for Crashlytics' report file payload (firebase-crashlytics, not in the build): a file name and its bytes. */
public final class ReportFile {
    public final String filename;
    public final byte[] contents;

    public ReportFile(String filename, byte[] contents) {
        this.filename = filename;
        this.contents = contents;
    }
}

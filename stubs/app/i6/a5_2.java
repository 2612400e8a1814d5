package i6;

/** Stand-in for the measurement SDK's main object (play-services-measurement, not in the build): its log ({@link #x}). */
public final class a5_2 {
    public final MeasurementLog x = new MeasurementLog();

    /** Checks that a component is set up. */
    public static void g(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}

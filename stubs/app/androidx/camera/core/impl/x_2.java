package androidx.camera.core.impl;

/**
 * Stand-in, under the name its caller uses, for camera-core's package-private
 * UseCaseAttachState.AttachStateFilter (a_2) and the attached flag of its UseCaseAttachInfo (b_2).
 */
public final class x_2 {
    private x_2() {
    }

    /** Picks use cases by their attach state. */
    public interface a_2 {
        boolean f(b_2 info);
    }

    /** The attach state of a use case. */
    public static final class b_2 {
        /** Whether the use case is attached. */
        public boolean c;
    }
}

package j0;

/**
 * Stand-in, under the name TaskRunnable uses, for camera-core's OpenGlRenderer: no GL here, so the
 * renderer only keeps its state and hands out the texture name ({@link #i}) the input goes to.
 */
public final class k_2 {
    private static int nextTextureName = 1;

    public int i;
    private boolean initialized;

    /** Initializes the renderer and takes a texture name. */
    public synchronized void init() {
        initialized = true;
        i = nextTextureName++;
    }

    /** Checks that the renderer is (or is not) initialized. */
    public void d(boolean expectInitialized) {
        if (initialized != expectInitialized) {
            throw new IllegalStateException(expectInitialized ? "OpenGlRenderer is not initialized" : "OpenGlRenderer is already initialized");
        }
    }

    /** Checks the GL thread; there is no GL thread in this stand-in. */
    public void c() {
    }
}

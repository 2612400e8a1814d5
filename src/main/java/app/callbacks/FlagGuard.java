/*
 * Keeps an on/off flag next to a SyncCounter. Turning the flag off zeroes the counter's count
 * while holding the counter's lock object. Setting the value it already has does nothing.
 */
package app.callbacks;

public final class FlagGuard {
    public boolean enabled;

    public final SyncCounter lock;

    public FlagGuard(ControlHost listener) {
        this.enabled = false;
        this.lock = new SyncCounter();
    }

    public final void setEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        // Disabling resets the shared counter.
        if (!enabled) {
            SyncCounter syncCounter = this.lock;
            synchronized (syncCounter.lock) {
                syncCounter.count = 0;
            }
        }
    }
}

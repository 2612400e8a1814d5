/*
 * Answers the battery-not-low question in two ways: a one-off read of the sticky battery
 * broadcast, and a receiver that pushes each low or okay transition into the shared state.
 */
package work.trackers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Whether the battery is not low: read from the sticky battery broadcast, then followed through
 * the system's battery low / okay broadcasts. Null until read, or when no battery state is known.
 */
class BatteryNotLowTracker(context: Context) : StateTracker<Boolean?>(null) {
    /**
     * Registering and unregistering through this one context keeps the pair matched, which
     * unregisterReceiver needs.
     */
    private val appContext = context.applicationContext

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_OKAY -> updateState(true)
                Intent.ACTION_BATTERY_LOW -> updateState(false)
            }
        }
    }

    /** An unknown charging status, or a level above 15 percent, counts as not low. */
    override fun readSystemState(): Boolean? {
        // A null receiver registers nothing and just returns the last sticky broadcast, or null.
        val intent = appContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return null
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Level 12 of scale 100 gives 0.12, so false unless the status is unknown; integer
        // division would give 0 for every level below full.
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level / scale.toFloat() > 0.15f
    }

    override fun startTracking() {
        val filter = IntentFilter(Intent.ACTION_BATTERY_OKAY).apply { addAction(Intent.ACTION_BATTERY_LOW) }
        appContext.registerReceiver(receiver, filter)
    }

    override fun stopTracking() {
        appContext.unregisterReceiver(receiver)
    }
}

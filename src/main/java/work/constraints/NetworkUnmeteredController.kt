/*
 * Drives one of two constraints, chosen by mode. With mode 0, work that requires charging is
 * matched against a Boolean state. With any other mode, work that needs an unmetered network is
 * matched against a NetworkState. The same mode value must line up with the tracker's value type,
 * because isConstrained casts to it.
 */
package work.constraints

import android.os.Build
import androidx.work.NetworkType
import work.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import work.trackers.StateTracker

/**
 * Con [mode] 0 supervisa un estado booleano del [StateTracker]; con otro valor supervisa
 * si todos los [WorkSpec] son `NetworkType.UNMETERED`.
 *
 **/
class NetworkUnmeteredController<T>(tracker: StateTracker<T>, val mode: Int) :
    ConstraintController<T>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        if (mode == 0) {
            return workSpec.constraints.requiresCharging()
        }
        val requiredNetworkType = workSpec.constraints.requiredNetworkType
        // TEMPORARILY_UNMETERED counts only on API 30 (R) and above. On older versions, only
        // UNMETERED selects the spec.
        return requiredNetworkType == NetworkType.UNMETERED ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED)
    }

    override fun isConstrained(value: T): Boolean {
        if (mode == 0) {
            return !(value as Boolean)
        }
        val state = value as NetworkState
        // Work may run only when connected and not metered. For example, connected but metered
        // gives !(true && false), which is true, so the work is blocked.
        return !(state.isConnected && !state.isMetered)
    }
}

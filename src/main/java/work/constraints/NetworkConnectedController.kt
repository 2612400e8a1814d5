package work.constraints

import android.os.Build
import androidx.work.NetworkType
import work.model.WorkSpec
import androidx.work.impl.constraints.NetworkState
import work.trackers.StateTracker

/**
 * Supervisa si todos los [WorkSpec] son [NetworkType.CONNECTED].
 *
 */
class NetworkConnectedController(tracker: StateTracker<NetworkState?>) :
    ConstraintController<NetworkState?>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED
    }

    /**
     * Evalúa la restricción según el API: a partir de API 26 la red además debe estar validada.
     */
    override fun isConstrained(value: NetworkState?): Boolean {
        // From API 26 on, a network that is connected but not validated still counts as not met.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return !value!!.isConnected || !value.isValidated
        }
        // Null never arrives here through notifyListener; a direct call with null throws.
        return !value!!.isConnected
    }
}

package work.constraints

import work.model.WorkSpec
import work.trackers.BatteryNotLowTracker
import work.trackers.StateTracker

/**
 * Supervisa el estado de un [BatteryNotLowTracker] (modo 0) o el de otro [StateTracker] (modo 1).
 *
 */
class BatteryOrStorageController : ConstraintController<Boolean?> {
    /**
     * The constructor fixes the mode: 0 checks requiresBatteryNotLow, 1 checks
     * requiresStorageNotLow.
     */
    val mode: Int

    /** Crea una instancia usando el [BatteryNotLowTracker] proporcionado.
     *
     */
    constructor(tracker: BatteryNotLowTracker) : super(tracker) {
        mode = 0
    }

    /** Crea una instancia usando el [StateTracker] proporcionado.
     *
     */
    constructor(tracker: StateTracker<Boolean?>) : super(tracker) {
        mode = 1
    }

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return if (mode == 0) workSpec.constraints.requiresBatteryNotLow()
        else workSpec.constraints.requiresStorageNotLow()
    }

    /**
     * Throws on null. notifyListener screens out null before calling this.
     */
    override fun isConstrained(value: Boolean?): Boolean {
        return !value!!
    }
}

package work.constraints

import androidx.work.Logger as WorkLogger
import androidx.work.impl.constraints.ConstraintListener as TrackerListener
import work.model.WorkSpec
import work.trackers.StateTracker
import work.trackers.StateTrackerLog

/**
 * `ConstraintController` es una clase abstracta que observa cambios en un `Constraint` específico.
 * Escucha los cambios del [StateTracker] y notifica al [ConstraintListener] asignado.
 */
abstract class ConstraintController<T>
/** Crea una instancia utilizando el [StateTracker] proporcionado.
 *
 * @param tracker El rastreador de restricciones
 */
    (
    val tracker: StateTracker<T>
) : TrackerListener<T> {
    /**
     * This class never sets the listener; notifyListener does nothing while it is null.
     */
    var listener: ConstraintListener? = null

    /**
     * Estado actual.
     */
    var state: T? = null

    /**
     * Holds only specs for which hasConstraint returned true. matchingIds keeps their ids in the
     * same order, and replace rebuilds both lists together.
     */
    val matchingSpecs = ArrayList<WorkSpec>()
    val matchingIds = ArrayList<String>()

    /**
     * Caches the value and reports it at once, so the listener sees every tracker change.
     */
    override fun onConstraintChanged(value: T) {
        state = value
        notifyListener(listener, value)
    }

    /**
     * Suscribe `this` al [StateTracker], y también reemplaza la lista [WorkSpec] actual con la lista proporcionada.
     * Esto filtra [WorkSpec] que no son relevantes para ser rastreadas.
     *
     * @param workSpecs la nueva lista de [WorkSpec] para monitorear las restricciones.
     */
    fun replace(workSpecs: Iterable<WorkSpec>) {
        // Both lists are cleared first so no spec from an earlier call survives, even when the new
        // input is empty.
        matchingSpecs.clear()
        matchingIds.clear()
        for (spec in workSpecs) {
            if (hasConstraint(spec)) {
                matchingSpecs.add(spec)
            }
        }
        for (spec in matchingSpecs) {
            matchingIds.add(spec.id)
        }
        // With nothing to track, this controller unregisters. notifyListener then returns early,
        // so the listener gets no callback for the empty set.
        if (matchingSpecs.isEmpty()) {
            tracker.removeListener(this) // clean up
        } else {
            // Registra este controlador; el primer registro lee el estado inicial y arranca el rastreo
            synchronized(tracker.lock) {
                // add returns false for an already registered controller, so a repeated replace
                // neither rereads the state nor restarts tracking.
                if (tracker.listeners.add(this)) {
                    // Only the first listener reads the system state. It does so before
                    // startTracking, so currentState holds a value before tracking begins.
                    if (tracker.listeners.size == 1) {
                        tracker.currentState = tracker.readSystemState()
                        WorkLogger.get().debug(
                            StateTrackerLog.TAG,
                            "${tracker.javaClass.simpleName}: initial state = ${tracker.currentState}"
                        )
                        tracker.startTracking()
                    }
                    onConstraintChanged(tracker.currentState)
                }
            }
        }
        // This runs even when registration was skipped, so the listener always hears about the new
        // spec list.
        notifyListener(listener, state)
    }

    /**
     * Notifica al [ConstraintListener] con la lista actual de [WorkSpec] que coinciden con la sección `Constraint`.
     *
     */
    fun notifyListener(listener: ConstraintListener?, value: T?) {
        if (matchingSpecs.isEmpty() || listener == null) {
            return
        }
        // A null value, as before any update arrives, counts as not met. This also keeps null from
        // reaching isConstrained through this path.
        if (value == null || isConstrained(value)) {
            listener.onConstraintNotMet(matchingSpecs)
        } else {
            listener.onConstraintMet(matchingSpecs)
        }
    }

    /**
     * Asegura que la clase derivada implemente si un [WorkSpec] tiene un `Constraint` declarado o no.
     *
     * @param workSpec usado para evaluar si hay un `Constraint` o no.
     * @return `true` si el [WorkSpec] tiene el `Constraint` declarado, de lo contrario, `false`.
     */
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /**
     * Cada sección de `Constraint` define si se considera satisfecho o no.
     *
     * @param value el tipo de estado de la sección de `Constraint`.
     * @return `true` si la sección de `Constraint` no se satisface, de lo contrario, `false`
     */
    abstract fun isConstrained(value: T): Boolean

    /**
     * Recibe si las restricciones de los [WorkSpec] fueron satisfechas o no.
     */
    interface ConstraintListener {
        /**
         * @param workSpecs la lista de [WorkSpec] cuyas restricciones están satisfechas.
         */
        fun onConstraintMet(workSpecs: ArrayList<WorkSpec>)

        /**
         * @param workSpecs las listas de [WorkSpec] cuyas restricciones están **NOT** satisfechas.
         */
        fun onConstraintNotMet(workSpecs: ArrayList<WorkSpec>)
    }
}

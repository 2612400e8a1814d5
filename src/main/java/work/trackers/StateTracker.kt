/*
 * Holds one state shared by all listeners; the set and the state change only under lock, but
 * listeners are told outside it from a copy, so a callback may remove listeners.
 */
package work.trackers

import androidx.work.impl.constraints.ConstraintListener

/**
 * Follows one piece of system state for the constraint controllers. A controller registers in
 * [listeners] under [lock]; the first one reads the state and starts tracking, and when the last
 * one is removed tracking stops.
 */
abstract class StateTracker<T>(initialState: T) {
    val lock = Any()
    /**
     * Insertion order, so listeners hear changes in the order they came.
     */
    val listeners: MutableSet<ConstraintListener<T>> = LinkedHashSet()
    var currentState: T = initialState

    abstract fun readSystemState(): T

    abstract fun startTracking()

    abstract fun stopTracking()

    fun removeListener(listener: ConstraintListener<T>) {
        synchronized(lock) {
            // Stops only if this call removed the last listener; removing an unknown one changes
            // nothing.
            if (listeners.remove(listener) && listeners.isEmpty()) stopTracking()
        }
    }

    /** Keeps a new state and hands it to every listener; an unchanged state tells no one. */
    fun updateState(newState: T) {
        val toNotify = synchronized(lock) {
            if (currentState == newState) return
            currentState = newState
            listeners.toList()
        }
        toNotify.forEach { it.onConstraintChanged(newState) }
    }
}

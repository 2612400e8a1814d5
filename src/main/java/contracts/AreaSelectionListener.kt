/*
 * Declares a callback for the item picked from a list row.
 */
package contracts

/** Told which item (an Area) a list row was picked for. */
interface AreaSelectionListener<T> {
    fun onAreaSelected(item: T)
}

/*
 * Declares how an adapter receives its whole item list.
 */
package contracts

/** A list adapter that takes its items whole; the submitItems binding adapter hands them on. */
interface ItemsReceiver<T> {
    fun setItems(items: List<T>)
}

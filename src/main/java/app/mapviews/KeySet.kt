/*
 * Presents a mutable map's keys as a live set. Size, membership, clear, iteration and removal go
 * straight to the wrapped map, and removing a key drops its whole mapping. add and addAll always
 * throw UnsupportedOperationException.
 */
package app.mapviews

class KeySet<E>(val map: MutableMap<E, *>) : AbstractMutableSet<E>() {
    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<E> = map.keys.iterator()

    /**
     * An absent key returns false without touching the map.
     */
    override fun remove(element: E): Boolean {
        if (!map.containsKey(element)) return false
        map.remove(element)
        return true
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    /**
     * Bulk removal is inherited and works through this class's iterator or remove, so it also
     * drops entries from the map.
     */
    override fun retainAll(elements: Collection<E>): Boolean {
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        return super.removeAll(elements)
    }
}

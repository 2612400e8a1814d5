/*
 * Presents a mutable map's values as a live collection. clear, iteration and removal change the
 * wrapped map, and contains uses containsValue. add and addAll always throw
 * UnsupportedOperationException. Values may repeat, so removing a value deletes the mapping of
 * just one key that holds it.
 */
package app.mapviews

class ValueCollection<V>(val map: MutableMap<*, V>) : AbstractMutableCollection<V>() {

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<V> = map.values.iterator()

    override fun remove(element: V): Boolean {
        // The snapshot lets the scan index by position. Removing from the map afterwards does not
        // disturb it. For a map iterated as {a=1, b=2, c=1}, remove(1) deletes c and leaves {a=1,
        // b=2}.
        val entries = map.entries.toList()
        // Scans from the last entry downward. Only the latest matching entry is removed, so each
        // call drops one duplicate.
        var i = entries.size - 1
        while (i >= 0) {
            if (entries[i].value == element) {
                map.remove(entries[i].key)
                return true
            }
            i--
        }
        return false
    }

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun retainAll(elements: Collection<V>): Boolean {
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        return super.removeAll(elements)
    }
}

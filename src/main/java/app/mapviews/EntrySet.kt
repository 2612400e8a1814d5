/*
 * Presents a mutable map's entries as a live set. Size, emptiness, clear, iteration and removal
 * act directly on the wrapped map, so a change through either one shows in both. add and addAll
 * always throw UnsupportedOperationException. Membership and removal match on both key and value
 * through containsEntry and removeEntry; these take Any?, so an argument that is not an entry
 * returns false.
 */
package app.mapviews

class EntrySet<K, V>(val map: MutableMap<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int
        get() = map.size

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = map.entries.containsAll(elements)

    /**
     * The map's own entry iterator is returned, so calling remove on it deletes from the wrapped
     * map.
     */
    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = map.entries.iterator()

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)

    /**
     * Bulk removal is inherited and works through iterator or remove, so it deletes from the
     * wrapped map as well.
     */
    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        return super.removeAll(elements)
    }

    fun containsEntry(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false
        @Suppress("UNCHECKED_CAST")
        element as Map.Entry<K, V>
        // containsKey is checked first to tell a missing key from a key mapped to null; for an
        // absent key k, map[k] is null and would otherwise match an entry (k, null).
        return map.containsKey(element.key) && map[element.key] == element.value
    }

    fun removeEntry(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false
        @Suppress("UNCHECKED_CAST")
        element as Map.Entry<K, V>
        // A matching key is not enough: the value stored under it must also be equal, or nothing
        // is removed.
        if (map.containsKey(element.key) && map[element.key] == element.value) {
            map.remove(element.key)
            return true
        }
        return false
    }
}

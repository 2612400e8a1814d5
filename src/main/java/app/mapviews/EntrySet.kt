package app.mapviews

import kotlin.collections.builders.MapBuilder

/**
 * Entry view backed directly by map. It cannot insert, and every removal acts on map itself.
 */
class EntrySet<K, V>(val map: MapBuilder<K, V>) : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {

    override val size: Int
        get() = map.w

    override fun isEmpty(): Boolean = map.isEmpty()

    /**
     * Insertion through the view always throws, so entries can only enter through map.
     */
    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun addAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean =
        throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean = containsEntry(element)

    override fun containsAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean = map.c(elements)

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = MapBuilder.b_2(map)

    override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean = removeEntry(element)

    /**
     * map.b() runs before super starts iterating, even when nothing ends up removed.
     */
    override fun retainAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.b()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<MutableMap.MutableEntry<K, V>>): Boolean {
        map.b()
        return super.removeAll(elements)
    }

    /**
     * A non-entry gives false instead of a failed cast. The cast checks only Map.Entry, never K or
     * V.
     */
    fun containsEntry(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false
        @Suppress("UNCHECKED_CAST")
        element as Map.Entry<K, V>
        return map.e(element)
    }

    fun removeEntry(element: Any?): Boolean {
        if (element !is Map.Entry<*, *>) return false
        @Suppress("UNCHECKED_CAST")
        element as Map.Entry<K, V>
        map.b()
        val index = map.g(element.key)
        // A matching key is not enough: the value in map.q at that index must also be equal, or
        // nothing is removed.
        if (index >= 0 && map.q!![index] == element.value) {
            map.j(index)
            return true
        }
        return false
    }
}

package app.mapviews

import kotlin.collections.builders.MapBuilder

class ValueCollection<V>(val map: MapBuilder<*, V>) : AbstractMutableCollection<V>() {

    override val size: Int
        get() = map.w

    override fun isEmpty(): Boolean = map.isEmpty()

    override fun add(element: V): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<V>): Boolean = throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<V> = MapBuilder.f_2(map)

    override fun remove(element: V): Boolean {
        map.b()
        // Scans from map.u - 1 downward and skips slots where map.r is negative. Only the highest
        // matching slot is removed, so each call drops one duplicate.
        var i = map.u - 1
        while (i >= 0) {
            if (map.r[i] >= 0 && map.q!![i] == element) {
                map.j(i)
                return true
            }
            i--
        }
        return false
    }

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun retainAll(elements: Collection<V>): Boolean {
        map.b()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        map.b()
        return super.removeAll(elements)
    }
}

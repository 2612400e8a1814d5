package app.mapviews

import kotlin.collections.builders.MapBuilder

class KeySet<E>(val map: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override val size: Int
        get() = map.w

    override fun isEmpty(): Boolean = map.isEmpty()

    /**
     * A key cannot be added without a value, so both add methods throw.
     */
    override fun add(element: E): Boolean = throw UnsupportedOperationException()

    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun clear() {
        map.clear()
    }

    override fun iterator(): MutableIterator<E> = MapBuilder.e_2(map)

    /**
     * map.b() runs before the lookup. A negative index returns false without calling map.j.
     */
    override fun remove(element: E): Boolean {
        map.b()
        val index = map.g(element)
        if (index < 0) return false
        map.j(index)
        return true
    }

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun retainAll(elements: Collection<E>): Boolean {
        map.b()
        return super.retainAll(elements)
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        map.b()
        return super.removeAll(elements)
    }
}

/*
 * Iterates an array in index order, one element per next call.
 */
package runtime

class ArrayIterator<T>(
    private val array: Array<T>
) : Iterator<T> {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array.size
    }

    override fun next(): T {
        try {
            return array[index++]
        }
        catch (e: ArrayIndexOutOfBoundsException) {
            // The failed read leaves the position unchanged, and the error surfaces as the
            // NoSuchElementException that Iterator expects.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

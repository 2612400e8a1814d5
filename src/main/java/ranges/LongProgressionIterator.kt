/*
 * Iterates a Long progression from first to last by step, ending after last.
 */
package ranges

internal class LongProgressionIterator(first: Long, last: Long, val step: Long) : LongIterator() {
    private val finalElement: Long = last
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression, next is set to finalElement and hasNextValue is false, so the
     * first nextLong call throws NoSuchElementException.
     */
    private var next = if (hasNextValue) first else finalElement

    public override fun hasNext(): Boolean = hasNextValue

    public override fun nextLong(): Long {
        val value = next
        if (value == finalElement) {
            if (!hasNextValue) throw kotlin.NoSuchElementException()
            hasNextValue = false
        }
        else {
            next += step
        }
        return value
    }
}

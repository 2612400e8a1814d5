/*
 * Iterates an Int progression from first to last by step, ending after last.
 */
package ranges

internal class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private val finalElement: Int = last
    private var hasNextValue: Boolean = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression, next is set to finalElement and hasNextValue is false, so the
     * first nextInt call throws.
     */
    private var next = if (hasNextValue) first else finalElement

    public override fun hasNext(): Boolean = hasNextValue

    public override fun nextInt(): Int {
        val value = next
        // Stopping on equality with finalElement keeps next from stepping past last, so it never
        // overflows. This requires last to be reachable from first by step.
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

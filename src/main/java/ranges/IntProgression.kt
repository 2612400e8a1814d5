/*
 * Keeps a progression's first value, its aligned last value and its step, and iterates them
 * through IntProgressionIterator.
 */
package ranges

/**
 * The Int progression IntRange builds on: first, last aligned to the step, and the step itself.
 * The stdlib's own constructor is internal, so last comes from its public factory.
 */
public open class IntProgression(start: Int, endInclusive: Int, step: Int) : Iterable<Int> {
    public val first: Int = start
    /**
     * For 1..10 with step 4 this gives 9 (1, 5, 9); a zero step throws IllegalArgumentException.
     */
    public val last: Int = kotlin.ranges.IntProgression.fromClosedRange(start, endInclusive, step).last
    public val step: Int = step

    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last
}

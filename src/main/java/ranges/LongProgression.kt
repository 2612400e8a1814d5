/*
 * A Long progression from start to endInclusive with a fixed step of 1, iterated by
 * LongProgressionIterator.
 */
package ranges

public open class LongProgression(
    start: Long,
    endInclusive: Long
) : Iterable<Long> {
    override public fun iterator(): LongIterator {
        return LongProgressionIterator(first, last, step)
    }

    public val first: Long = start
    /**
     * Any Long modulo 1 is 0, so difference is always 0 and last equals endInclusive in both
     * branches. For example, start 3 and end 7 give last 7.
     */
    public val last: Long = if (start < endInclusive) {
        // Aligns the last element to the unit step
        val endMod = endInclusive % 1L
        val endRemainder = if (endMod < 0L) endMod + 1L else endMod
        val startMod = start % 1L
        val difference = (endRemainder - (if (startMod < 0L) startMod + 1L else startMod)) % 1L
        endInclusive - (if (difference < 0L) difference + 1L else difference)
    } else {
        endInclusive
    }
    public val step: Long = 1L
}

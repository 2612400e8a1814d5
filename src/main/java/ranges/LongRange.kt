package ranges

public class LongRange(start: Long, endInclusive: Long) :
        LongProgression(start, endInclusive)
{
    operator fun contains(value: Long): Boolean = first <= value && value <= last

    /**
     * Any two empty ranges are equal, for example 1..0 and 9..3. hashCode returns -1 for all of
     * them to match.
     */
    override fun equals(other: Any?): Boolean =
            other is LongRange && (first > last && other.first > other.last ||
                    first == other.first && last == other.last)

    /**
     * Returns -1 for an empty range, otherwise a hash combining the start and end values.
     */
    override fun hashCode(): Int =
            if (first > last) -1
            else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    /**
     * EMPTY uses 1..0 because first greater than last is what makes a range empty.
     */
    public companion object {
        /** An empty range of values of type Long. */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}

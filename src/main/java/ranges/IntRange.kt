/*
 * An inclusive Int range with step 1. Equals and hashing treat all empty ranges as the same value.
 */
package ranges

public class IntRange(start: Int, endInclusive: Int) :
        IntProgression(start, endInclusive, 1)
{
    fun contains(value: Int): Boolean = first <= value && value <= last

    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // Every empty range hashes to -1, matching equals. For example, 1..0 and 5..3 are equal
        // and share that hash.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Int. */
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}

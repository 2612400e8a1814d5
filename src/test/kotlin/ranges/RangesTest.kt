/*
 * Checks the package's ranges and progression iterators. Ranges include both ends. A range whose
 * start is past its end is empty, equals EMPTY and hashes to -1. Stepped iterators stop exactly on
 * the last value in either direction. Ranges ending at MAX_VALUE stop there without wrapping
 * around.
 */
package ranges

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class RangesTest {
    @Test
    fun intRangeIteratesForward() {
        val range = IntRange(1, 4)
        assertEquals(listOf(1, 2, 3, 4), range.toList())
        assertTrue(range.contains(4))
        assertFalse(range.contains(5))
        assertEquals("1..4", range.toString())
    }

    @Test
    fun longRangeIteratesForward() {
        val range = LongRange(-2, 1)
        assertEquals(listOf(-2L, -1L, 0L, 1L), range.toList())
        // 2 is inside 1..2 because the end is included, and 3 is just past it.
        assertTrue(3L !in LongRange(1, 2) && 2L in LongRange(1, 2))
    }

    @Test
    fun emptyRangesYieldNothingAndAreAllEqual() {
        assertEquals(emptyList<Int>(), IntRange(5, 2).toList())
        assertEquals(emptyList<Long>(), LongRange(5, 2).toList())
        assertTrue(IntRange(5, 2).isEmpty())
        assertEquals(IntRange.EMPTY, IntRange(9, 3))
        assertEquals(LongRange.EMPTY, LongRange(9, 3))
        // Every empty range hashes to -1 whatever its bounds, which keeps hashCode consistent with
        // equals against EMPTY.
        assertEquals(-1, IntRange(9, 3).hashCode())
        assertEquals(-1, LongRange(9, 3).hashCode())
        assertFalse(IntRange(1, 3) == IntRange(1, 4))
    }

    @Test
    fun steppedIteratorsStopOnLast() {
        // From 1 in steps of 3, the last value is 7, giving 1, 4 and 7; because the last value is
        // passed in, the iterator ends on it exactly.
        assertEquals(listOf(1, 4, 7), IntProgressionIterator(1, 7, 3).asSequence().toList())
        assertEquals(listOf(10, 7, 4, 1), IntProgressionIterator(10, 1, -3).asSequence().toList())
        assertEquals(listOf(9L, 5L, 1L), LongProgressionIterator(9, 1, -4).asSequence().toList())
        // With a positive step, a first value past the last one yields nothing.
        assertFalse(IntProgressionIterator(5, 3, 1).hasNext())
    }

    @Test
    fun rangesEndingAtMaxValueDoNotOverflow() {
        // Stepping past MAX_VALUE would wrap to MIN_VALUE, so the iterator must stop right after
        // yielding MAX_VALUE.
        assertEquals(listOf(Int.MAX_VALUE - 1, Int.MAX_VALUE), IntRange(Int.MAX_VALUE - 1, Int.MAX_VALUE).toList())
        val it = LongRange(Long.MAX_VALUE - 1, Long.MAX_VALUE).iterator()
        assertEquals(Long.MAX_VALUE - 1, it.nextLong())
        assertEquals(Long.MAX_VALUE, it.nextLong())
        assertFalse(it.hasNext())
        // Once the range is finished, nextLong throws instead of wrapping around.
        assertThrows(NoSuchElementException::class.java) { it.nextLong() }
    }
}

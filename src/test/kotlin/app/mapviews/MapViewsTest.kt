/*
 * Tests KeySet, EntrySet and ValueCollection as live views over one linked map. Every removal
 * through a view must change the map, and every read must reflect it. JUnit builds a new test
 * instance per test method, so each test starts from the same three entries. Insertion order a, b,
 * c fixes the expected iteration order, and the repeated value 1 shows how the value view handles
 * duplicates.
 */
package app.mapviews

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.AbstractMap.SimpleEntry

class MapViewsTest {
    private val map = linkedMapOf("a" to 1, "b" to 2, "c" to 1)

    @Test
    fun keySetReflectsItsMap() {
        val keys = KeySet(map)
        assertEquals(listOf("a", "b", "c"), keys.toList())
        assertTrue(keys.contains("b"))
        assertTrue(keys.remove("b"))
        assertFalse(keys.remove("z"))
        assertEquals(mapOf("a" to 1, "c" to 1), map)
        // retainAll reports true because it removed "a"; only "c" survives.
        assertTrue(keys.retainAll(setOf("c")))
        assertEquals(mapOf("c" to 1), map)
        // A key alone has no value to store, so adding through the key view must throw.
        assertThrows(UnsupportedOperationException::class.java) { keys.add("d") }
    }

    @Test
    fun entrySetMatchesKeyAndValue() {
        val entries = EntrySet(map)
        assertEquals(3, entries.size)
        assertTrue(entries.contains(SimpleEntry("a", 1)))
        assertFalse(entries.contains(SimpleEntry("a", 2)))
        // containsEntry is given a bare key here and must answer false.
        assertFalse(entries.containsEntry("a"))
        // Removing an entry requires both key and value to match. ("a", 2) leaves the map
        // unchanged, while ("a", 1) removes it.
        assertFalse(entries.remove(SimpleEntry("a", 2)))
        assertTrue(entries.remove(SimpleEntry("a", 1)))
        assertEquals(listOf("b", "c"), entries.map { it.key })
        assertTrue(entries.containsAll(listOf(SimpleEntry("b", 2), SimpleEntry("c", 1))))
        entries.clear()
        assertTrue(map.isEmpty())
    }

    @Test
    fun valueCollectionRemovesOneDuplicateAtATime() {
        val values = ValueCollection(map)
        assertEquals(listOf(1, 2, 1), values.toList())
        // Removing value 1 drops only one mapping, "a", the first in iteration order. "c" → 1
        // stays, so 1 is still contained.
        assertTrue(values.remove(1))
        assertEquals(mapOf("a" to 1, "b" to 2), map)
        assertTrue(values.contains(1))
        assertFalse(values.remove(7))
        // removeAll, unlike remove, drops every remaining mapping whose value is in the set.
        assertTrue(values.removeAll(setOf(1)))
        assertEquals(mapOf("b" to 2), map)
    }
}

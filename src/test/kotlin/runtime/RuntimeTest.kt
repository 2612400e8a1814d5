/*
 * Checks that ArrayIterator ends cleanly, and that JavaClassRef's text, equality and hash all
 * follow the Java class it wraps.
 */
package runtime

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class RuntimeTest {
    @Test
    fun arrayIteratorYieldsEachElementThenStops() {
        // Two elements, then hasNext is false and next() throws NoSuchElementException.
        val it = ArrayIterator(arrayOf("a", "b"))
        assertEquals(listOf("a", "b"), it.asSequence().toList())
        assertFalse(it.hasNext())
        assertThrows(NoSuchElementException::class.java) { it.next() }
        // the overrun leaves the iterator at its end, so it stays exhausted
        assertFalse(it.hasNext())
        assertThrows(NoSuchElementException::class.java) { it.next() }
    }

    @Test
    fun classReferenceNamesItsClassAndComparesByIt() {
        val ref = JavaClassRef(String::class.java)
        // The text is the Java Class's own toString, followed by the note that reflection is
        // missing.
        assertEquals("class java.lang.String (Kotlin reflection is not available)", ref.toString())
        assertEquals(JavaClassRef(String::class.java), ref)
        // The hash is the wrapped Class's hash, so equal refs hash equally.
        assertEquals(String::class.java.hashCode(), ref.hashCode())
        // Int::class.java is the primitive int class, a different class from String.
        assertNotEquals(JavaClassRef(Int::class.java), ref)
    }
}

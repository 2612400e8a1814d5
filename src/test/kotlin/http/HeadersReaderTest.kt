/*
 * Checks that HeadersReader reads name-value lines up to the blank line and leaves the body in the
 * source. It trims values and matches names without regard to case. It also caps the size of the
 * whole header block.
 */
package http

import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.EOFException

class HeadersReaderTest {
    @Test
    fun readsTheHeaderBlockUpToTheEmptyLine() {
        // X-Count's spaces come back trimmed, and both X-Count lines are kept as separate values.
        val source = Buffer().writeUtf8("Content-Type: text/plain\r\nX-Count:  3 \r\nX-Count: 4\r\n\r\nbody")
        val headers = HeadersReader(source).readHeaders()

        assertEquals(3, headers.size)
        assertEquals("text/plain", headers["Content-Type"])
        assertEquals(listOf("3", "4"), headers.values("x-count"))
        assertEquals("body", source.readUtf8())
    }

    @Test
    fun aLineWithoutANameIsReadWithAnEmptyName() {
        // A line starting with a colon and a line with no colon both end up under the empty name.
        val headers = HeadersReader(Buffer().writeUtf8(":valor\r\nsin dos puntos\r\n\r\n")).readHeaders()

        assertEquals(listOf("valor", "sin dos puntos"), headers.values(""))
    }

    @Test
    fun theBudgetCoversTheWholeBlock() {
        // Each line is just over 100,000 bytes, and only three together go past the limit, so the
        // limit applies to the whole block rather than to each line.
        val line = "X-Long: " + "a".repeat(100_000) + "\r\n"
        assertThrows(EOFException::class.java) {
            HeadersReader(Buffer().writeUtf8(line + line + line + "\r\n")).readHeaders()
        }
    }
}

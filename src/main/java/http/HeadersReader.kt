/*
 * Reads header lines from a buffered source until a blank line and builds okhttp Headers from
 * them.
 */
package http

import java.io.EOFException
import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource

class HeadersReader(private val source: BufferedSource) {
    /**
     * 262144 characters shared by every line read; it is never reset, and once it runs out
     * readUtf8LineStrict throws.
     */
    private var headerLimit = 32L * 8192

    @Throws(EOFException::class)
    fun readHeaders(): Headers {
        val result = Headers.Builder()
        while (true) {
            val line = source.readUtf8LineStrict(headerLimit)
            headerLimit -= line.length.toLong()
            if (line.isEmpty()) break
            // The search starts at index 1, so a line such as ":x" falls to the next case and gets
            // an empty name.
            val colon = line.indexOf(':', 1)
            when { 
                colon != -1 -> 		result.addLenient(line.substring(0, colon), line.substring(colon + 1))
                line[0] == ':' -> 	result.addLenient("", line.substring(1))
                else -> 			result.addLenient("", line)
            }
        }
        return result.build()
    }

    // okhttp's lenient add: no check of the name or the value, so an empty name is kept.
    private fun Headers.Builder.addLenient(name: String, value: String) = addHeaderLenient(this, name, value)
}

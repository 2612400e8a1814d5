package app.network.result

import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import wd.n_2
import wd.q_2
import wd.r_2
import wd.u_2

object MultipartUtils {
    /**
     * Returns null for a null path; the part is named "image" plus index, so index 2 gives image2.
     */
    fun createFilePart(filename: String?, index: Int): r_2.c_2? {
        if (filename == null) return null
        val file = File(filename)
        val name = try {
            // The encoded name is used only for the MIME lookup, with spaces as %20 instead of
            // '+'; the disposition uses the raw file name.
            URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")
        } catch (ignored: java.lang.Exception) {
            file.name
        }
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name).lowercase(Locale.getDefault()))
        var mediaType: q_2?
        try {
            // An unknown extension or an unparseable type leaves the media type null instead of
            // failing.
            mediaType = type?.let { xd.c_2.a(it) }
        } catch (exc: IllegalArgumentException) {
            mediaType = null
        }
        val requestFile = u_2(file, mediaType)
        val partName = "image" + index
        val fileName = file.name
        // Content-Disposition value of the form-data part, with quoted names
        val disposition = StringBuilder().apply {
            append("form-data; name=")
            r_2.b_2.a(this, partName)
            if (fileName != null) {
                append("; filename=")
                r_2.b_2.a(this, fileName)
            }
        }.toString()
        val headers = n_2.a_2()
        s5.a_2.J("Content-Disposition")
        s5.a_2.u(headers, "Content-Disposition", disposition)
        return r_2.c_2.a_2.a(headers.b(), requestFile)
    }
}

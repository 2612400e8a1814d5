/*
 * Builds a multipart form-data upload part from a file path, naming the part "image" plus the
 * index and guessing its media type from the file extension.
 */
package app.network.result

import android.webkit.MimeTypeMap
import java.io.File
import java.net.URLEncoder
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

object MultipartUtils {
    fun createFilePart(filename: String?, index: Int): MultipartBody.Part? {
        // A null path yields a null part rather than an error.
        if (filename == null) return null
        val file = File(filename)
        val name = try {
            // Spaces become %20 instead of +; if encoding fails the raw name is used. This name
            // only feeds the extension lookup below.
            URLEncoder.encode(file.name, "UTF-8").replace("+", "%20")
        } catch (ignored: java.lang.Exception) {
            file.name
        }
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(name).lowercase(Locale.getDefault()))
        var mediaType: MediaType?
        try {
            // An unknown extension, or a type string OkHttp rejects, leaves the body without a
            // content type.
            mediaType = type?.let { it.toMediaType() }
        } catch (exc: IllegalArgumentException) {
            mediaType = null
        }
        val requestFile = file.asRequestBody(mediaType)
        // Index 0 gives the part name image0.
        val partName = "image" + index
        val fileName = file.name
        // Content-Disposition of the form-data part, with quoted names
        return MultipartBody.Part.createFormData(partName, fileName, requestFile)
    }
}

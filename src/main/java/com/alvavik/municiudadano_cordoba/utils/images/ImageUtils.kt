/*
 * Copies picked content into app storage and shrinks images. getFilePathFromUri reads the
 * provider's display name, streams the content into filesDir under that name, and returns the
 * copy's path; loadFromUri is another name for it. compress writes a JPEG into the app's external
 * files directory. It runs the compressor again on its own output until the result is at most 1 MB
 * or three passes are done.
 */
package com.alvavik.municiudadano_cordoba.utils.images

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.resolution
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import kotlin.math.min

class ImageUtils {
    companion object {
        @SuppressLint("Range")
        fun getFilePathFromUri(context: Context, uri: Uri): String {
            val returnCursor: Cursor? =
                context.contentResolver.query(uri, null, null, null, null)
            // Without a cursor nothing is copied, and the URI's own path is returned instead, or
            // an empty string if it has none.
            if (returnCursor == null) return uri.path.orEmpty()
            returnCursor.moveToFirst()
            val nameIndex: Int = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val name: String = returnCursor.getString(nameIndex)
            // keep only the last path segment so the copy stays inside filesDir
            val file = File(context.filesDir, File(name).name)
            try {
                val inputStream: InputStream? = context.contentResolver.openInputStream(uri)
                val outputStream = FileOutputStream(file)
                if (inputStream != null) {
                    var read: Int
                    val maxBufferSize = 1 * 1024 * 1024
                    val bytesAvailable: Int = inputStream.available()

                    // The buffer is available() capped at 1 MB. For example, 300 KB available
                    // gives a 300 KB buffer and 5 MB gives 1 MB. If available() reports zero, the
                    // full 1 MB is used. The loop still reads to end of stream, so the size only
                    // sets the chunk length.
                    val bufferSize = if (bytesAvailable > 0) min(bytesAvailable, maxBufferSize) else maxBufferSize
                    val buffers = ByteArray(bufferSize)
                    while (inputStream.read(buffers).also { read = it } != -1) {
                        outputStream.write(buffers, 0, read)
                    }
                    inputStream.close()
                    outputStream.close()
                }
            } catch (e: IOException) {
                // IO errors are only logged; the path is still returned, and the copy may be
                // partial or empty.
                Log.e("ImageUtils:getPath", e.toString())
            }
            returnCursor.close()
            return file.path
        }

        /** The picked image copied into the app's files (getFilePathFromUri), by the name TaskDispatcher uses. */
        fun loadFromUri(context: Context, uri: Uri): String = getFilePathFromUri(context, uri)

        suspend fun compress(context: Context, fileLocalPath: String): File {
            // getExternalFilesDir can return null when external storage is unavailable; the !!
            // turns that into a NullPointerException.
            val imagesStorageDir = context.getExternalFilesDir(null)!!
            val fileOriginal = File(fileLocalPath)
            // A file already inside the external files directory is overwritten in place; any
            // other file gets a new timestamp-named .jpg there as its destination.
            val fileCompress = if(fileOriginal.startsWith(imagesStorageDir)) fileOriginal
            else File(imagesStorageDir.absolutePath, "${System.currentTimeMillis()}.jpg")
                .also { it.createNewFile() }
            // compress at most three times, stopping once the file is no larger than 1 MB
            var count = 1
            while (count <= 3) {
                // Later passes compress the previous pass's output further.
                Compressor.compress(context, if (count == 1) fileOriginal else fileCompress) {
                    resolution(10, 10)
                    destination(fileCompress)
                }
                // For example, if pass one gives 1.4 MB and pass two 0.9 MB, the loop stops after
                // two passes. A file still over 1 MB after pass three is returned as it is.
                if (fileCompress.length() <= 1 * 1024 * 1024) break
                count++
            }
            return fileCompress
        }
    }
}

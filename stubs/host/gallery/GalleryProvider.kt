// Stand-in (stubs/host): the device's photo gallery, whose content:// URIs the system picker returns.
// A ContentProvider that answers for the images added to it (add()) by URI with their display name and
// size (OpenableColumns); their bytes are the content resolver's stream for that URI. Registered by the
// tests (register()), never by the app's code.
package gallery

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileInputStream

class GalleryProvider : ContentProvider() {
    override fun onCreate() = true

    /**
     * Projection, selection and sort order are ignored, so the cursor always has DISPLAY_NAME and
     * SIZE; the media provider returns the columns asked for.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor? {
        val file = images[uri.toString()] ?: return null
        return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply {
            addRow(arrayOf<Any>(file.name, file.length()))
        }
    }

    override fun getType(uri: Uri) = images[uri.toString()]?.let { "image/jpeg" }
    /**
     * Insert, delete and update change nothing, unlike the media provider.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        const val AUTHORITY = "media"
        private val images = mutableMapOf<String, File>()

        fun register() {
            images.clear()
            Robolectric.setupContentProvider(GalleryProvider::class.java, AUTHORITY)
        }

        /** Puts the image in the gallery; its URI, as the picker hands it to the app. */
        fun add(file: File): Uri =
            Uri.parse("content://$AUTHORITY/external/images/media/${images.size + 1}").also {
                images[it.toString()] = file
                shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(it) { FileInputStream(file) }
            }
    }
}

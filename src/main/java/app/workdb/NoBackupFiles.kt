/*
 * Returns the context's no-backup directory, which the platform excludes from automatic backup.
 */
package app.workdb

import android.content.Context
import java.io.File

object NoBackupFiles {
    fun getNoBackupDir(context: Context): File {
        return context.noBackupFilesDir
    }
}

/*
 * Holds a prefixed log tag and the suffixes of SQLite's journal, shared-memory and WAL files.
 */
package app.workdb

import androidx.work.Logger

object WorkDatabasePathHelper {
    val TAG = Logger.tagWithPrefix("WrkDbPathHelper")
    val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
}

/*
 * Room migration from 8 to 9 that adds run_in_foreground to workspec and sets it to 0 on existing
 * rows.
 */
package app.workdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE workspec ADD COLUMN " + "`run_in_foreground` INTEGER NOT NULL DEFAULT 0"
        )
    }
}

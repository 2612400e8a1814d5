/*
 * Room migration from 11 to 12 that adds one NOT NULL integer column to workspec; existing rows
 * get 0.
 */
package app.workdb

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration11To12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE workspec ADD COLUMN " + "`out_of_quota_policy` INTEGER NOT NULL DEFAULT 0"
        )
    }
}

/*
 * Runs a set of schema migrations, each called directly, against a hand-made workspec table in an
 * in-memory SQLite database, then checks the columns, values and index they leave. The helper is
 * opened with a null name, which SQLite treats as in-memory. Its callback creates nothing, so the
 * test's own table and two rows are the whole starting state. The column helper reads the first
 * column of a query into Kotlin values that compare by content.
 */
package app.workdb

import android.app.Application
import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkMigrationsTest {
    private val helper = FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication()).name(null)
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                // Both callbacks are empty, so the helper adds no tables of its own at version 1.
                override fun onCreate(db: SupportSQLiteDatabase) = Unit
                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
            }).build()
    )

    /** A workspec table with the columns the migrations touch, and two existing rows. */
    private val db = helper.writableDatabase.apply {
        execSQL("CREATE TABLE workspec (id TEXT NOT NULL PRIMARY KEY, required_network_type INTEGER, content_uri_triggers BLOB, period_start_time INTEGER NOT NULL)")
        execSQL("INSERT INTO workspec VALUES ('a', NULL, NULL, 5), ('b', 2, x'01', 7)")
    }

    @After
    fun close() = helper.close()

    /**
     * Reads every row. NULL becomes null, a blob becomes a list of bytes (arrays would compare by
     * identity), and anything else is read as a Long. Row b's x'01', for example, becomes
     * listOf(1).
     */
    private fun column(sql: String): List<Any?> = db.query(sql).use { c ->
        List(c.count) { c.moveToNext(); if (c.isNull(0)) null else if (c.getType(0) == Cursor.FIELD_TYPE_BLOB) c.getBlob(0).toList() else c.getLong(0) }
    }

    @Test
    fun addedColumnsGiveExistingRowsTheirDefaults() {
        // The migrations run in version order. Both existing rows must get the new columns'
        // defaults: -1 for the two delay columns and 0 for the other two.
        Migration4To5.migrate(db)
        Migration8To9.migrate(db)
        Migration11To12.migrate(db)
        assertEquals(listOf(-1L, -1L), column("SELECT trigger_content_update_delay FROM workspec ORDER BY id"))
        assertEquals(listOf(-1L, -1L), column("SELECT trigger_max_content_delay FROM workspec ORDER BY id"))
        assertEquals(listOf(0L, 0L), column("SELECT run_in_foreground FROM workspec ORDER BY id"))
        assertEquals(listOf(0L, 0L), column("SELECT out_of_quota_policy FROM workspec ORDER BY id"))
    }

    @Test
    fun periodStartTimeIndexIsCreatedOnce() {
        Migration7To8.migrate(db)
        // A second run must neither fail nor add another index, so exactly one index with that
        // name may exist.
        Migration7To8.migrate(db)
        assertEquals(listOf(1L), column("SELECT count(*) FROM sqlite_master WHERE type = 'index' AND name = 'index_WorkSpec_period_start_time'"))
    }

    @Test
    fun nullNetworkTypesAndTriggersAreFilledIn() {
        Migration12To13.migrate(db)
        // Row a's NULL network type must become 0 while row b keeps 2. A NULL trigger column must
        // become an empty blob.
        assertEquals(listOf(0L, 2L), column("SELECT required_network_type FROM workspec ORDER BY id"))
        assertEquals(listOf(emptyList<Byte>(), listOf<Byte>(1)), column("SELECT content_uri_triggers FROM workspec ORDER BY id"))
    }
}

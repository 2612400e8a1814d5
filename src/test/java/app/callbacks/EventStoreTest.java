/*
 * Checks the event-store modes of MultiModeHandler and the dropped-event totals kept by
 * EventStore, using the in-memory tables from TaskDispatcherTest.eventStoreDb. Rows are inserted
 * with raw SQL. Handler modes 6 to 9 then read contexts, counts and row existence from queries.
 * Three dropped-event reports are folded into per-reason totals and read back in order.
 */
package app.callbacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

import persistence.EventStore;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventStoreTest {
    @Test
    public void storedEventsGiveTheirContextsCountsAndDroppedTotals() {
        SQLiteDatabase db = TaskDispatcherTest.eventStoreDb();
        // Context 2 has no events, so only context 1 may come back from mode 6. Its extras column
        // holds Base64 text that must come back as the decoded bytes asserted below, and its
        // stored integer priority must come back as the enum.
        db.execSQL("INSERT INTO transport_contexts VALUES (1, 'cct', 2, 'a2V5'), (2, 'idle', 0, NULL)");
        db.execSQL("INSERT INTO events (context_id, payload) VALUES (1, x'01'), (1, x'02')");

        List<TransportContext> active = (List<TransportContext>) new MultiModeHandler(6).apply(db);
        assertEquals(1, active.size());
        assertEquals("cct", active.get(0).getBackendName());
        assertEquals(Priority.HIGHEST, active.get(0).getPriority());
        assertArrayEquals("key".getBytes(StandardCharsets.UTF_8), active.get(0).getExtras());
        // Mode 7 reads the count column, and an empty cursor gives 0 rather than failing. Mode 8
        // answers true when a row exists, and mode 9 yields null on an empty result.
        assertEquals(2L, new MultiModeHandler(7).apply(db.rawQuery("SELECT count(*) FROM events", null)));
        assertEquals(0L, new MultiModeHandler(7).apply(db.rawQuery("SELECT 1 FROM events WHERE 0", null)));
        assertEquals(true, new MultiModeHandler(8).apply(db.rawQuery("SELECT 1 FROM events", null)));
        assertNull(new MultiModeHandler(9).apply(db.rawQuery("SELECT 1 FROM events WHERE 0", null)));

        EventStore store = new EventStore(db);
        // The table is keyed on source plus reason, so the two CACHE_FULL reports add up to 2 + 3
        // = 5 in one row, while MAX_RETRIES_REACHED keeps its own row of 1.
        store.recordDroppedEvents(2, LogEventDropped.Reason.CACHE_FULL, "FCM");
        store.recordDroppedEvents(3, LogEventDropped.Reason.CACHE_FULL, "FCM");
        store.recordDroppedEvents(1, LogEventDropped.Reason.MAX_RETRIES_REACHED, "FCM");
        // Ordering by count puts the total of 1 before the total of 5.
        Cursor totals = db.rawQuery("SELECT reason, events_dropped_count FROM log_event_dropped ORDER BY events_dropped_count", null);
        assertEquals(2, totals.getCount());
        totals.moveToNext();
        assertEquals(LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber(), totals.getInt(0));
        assertEquals(1, totals.getLong(1));
        totals.moveToNext();
        assertEquals(LogEventDropped.Reason.CACHE_FULL.getNumber(), totals.getInt(0));
        assertEquals(5, totals.getLong(1));
        totals.close();
    }
}

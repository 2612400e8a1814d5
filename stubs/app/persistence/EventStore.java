package persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Stand-in for datatransport's SQLiteEventStore (transport-runtime), whose cursor helper, Function
 * interface and dropped-event count are package-private: the helpers, and the dropped-event count
 * kept in the store's log_event_dropped table of the given database.
 */
public final class EventStore {
    /** The encoding of stored event payloads. */
    public static final Encoding ENCODING = Encoding.of("proto");

    /** A step applied to a database or a cursor. */
    public interface Function<T, U> {
        U apply(T input);
    }

    /** Applies the function to the cursor and closes the cursor. */
    public static <T> T withCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    private final SQLiteDatabase db;

    public EventStore(SQLiteDatabase db) {
        this.db = db;
    }

    /** Adds count to the events of logSource dropped for reason. */
    public void recordDroppedEvents(long count, LogEventDropped.Reason reason, String logSource) {
        String[] key = {logSource, Integer.toString(reason.getNumber())};
        db.beginTransaction();
        try {
            boolean known = withCursor(db.rawQuery(
                    "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key), Cursor::moveToNext);
            if (known) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? "
                        + "WHERE log_source = ? AND reason = ?", new Object[] {count, key[0], key[1]});
            } else {
                ContentValues row = new ContentValues();
                row.put("log_source", logSource);
                row.put("reason", reason.getNumber());
                row.put("events_dropped_count", count);
                db.insert("log_event_dropped", null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

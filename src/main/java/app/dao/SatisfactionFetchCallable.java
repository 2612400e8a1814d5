/*
 * Reads at most one Calificacion from a bound query on a CalificacionDaoImpl's database, returning
 * null when the query yields no rows. The query is released in the same finally that closes the
 * cursor, so each instance serves a single call.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion;

import java.util.Date;
import java.util.concurrent.Callable;

public final class SatisfactionFetchCallable implements Callable<Calificacion> {
    public final CalificacionDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SatisfactionFetchCallable(CalificacionDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override public Calificacion call() {
        CalificacionDaoImpl daoImpl = this.dao;
        RoomDatabase database = daoImpl.database;
        RoomSQLiteQuery statement = query;
        Cursor cursor = DBUtil.query(database, statement, false);
        try {
            // Column names are resolved once; a missing column throws IllegalArgumentException
            // before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int _cursorIndexOfFecha = CursorUtil.getColumnIndexOrThrow(cursor, "fecha");
            int _cursorIndexOfNivelSatisfaccion = CursorUtil.getColumnIndexOrThrow(cursor, "nivel_satisfaccion");
            int _cursorIndexOfImagen = CursorUtil.getColumnIndexOrThrow(cursor, "imagen");
            int _cursorIndexOfObservaciones = CursorUtil.getColumnIndexOrThrow(cursor, "observaciones");
            int _cursorIndexOfIncidenteId = CursorUtil.getColumnIndexOrThrow(cursor, "incidente_id");
            // Stays null when the cursor is empty, which is the value returned.
            Calificacion _result = null;
            // Only the first row is mapped; any further rows the query returns are ignored.
            if (cursor.moveToFirst()) {
                // localId is read with getInt, while serverId and incidente_id are read as longs.
                int localId = cursor.getInt(_cursorIndexOfId);
                Long serverId = null;
                // serverId stays null for SQL NULL; otherwise the long is reboxed, giving the same
                // value.
                Long tmp = cursor.isNull(_cursorIndexOfServerId) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfServerId));
                if (tmp == null) {
                    serverId = null;
                } else {
                    serverId = Long.valueOf(tmp.longValue());
                }
                Long _tmp = cursor.isNull(_cursorIndexOfFecha) ? null : Long.valueOf(cursor.getLong(_cursorIndexOfFecha));
                daoImpl.converters.getClass();
                // A NULL fecha, or one Converters.toDate maps to null, throws
                // IllegalStateException; the finally still closes the cursor and releases the
                // query.
                Date fecha = Converters.toDate(_tmp);
                if (fecha != null) {
                    // nivel_satisfaccion is read as a plain int with no null check.
                    int nivelSatisfaccion = cursor.getInt(_cursorIndexOfNivelSatisfaccion);
                    // imagen, observaciones and incidente_id keep null when their columns are
                    // NULL.
                    String imagen = null;
                    if (!cursor.isNull(_cursorIndexOfImagen)) {
                        imagen = cursor.getString(_cursorIndexOfImagen);
                    }
                    String observaciones = null;
                    if (!cursor.isNull(_cursorIndexOfObservaciones)) {
                        observaciones = cursor.getString(_cursorIndexOfObservaciones);
                    }
                    Long incidenteId = null;
                    if (!cursor.isNull(_cursorIndexOfIncidenteId)) {
                        incidenteId = Long.valueOf(cursor.getLong(_cursorIndexOfIncidenteId));
                    }
                    _result = new Calificacion(localId, serverId, fecha, nivelSatisfaccion, imagen, observaciones, incidenteId);
                } else {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
            }
            Calificacion calificacion = _result;
            return calificacion;
        } finally {
            cursor.close();
            // Releasing here, after the cursor is closed, returns the query to Room's pool, so the
            // callable must not be run a second time.
            query.release();
        }
    }
}

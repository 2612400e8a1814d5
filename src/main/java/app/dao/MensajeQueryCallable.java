/*
 * Turns the rows of a bound mensaje query into MensajeEntity objects.
 * MensajeDaoImpl.observeByReporteId passes it to Room's createFlow, which calls it again after
 * each change to the mensaje table, so the same query object serves every run and is only released
 * when this callable is finalized.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class MensajeQueryCallable implements Callable<List<MensajeEntity>> {
    public final MensajeDaoImpl dao;
    public final RoomSQLiteQuery query;

    public MensajeQueryCallable(MensajeDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override public List<MensajeEntity> call() {
        MensajeDaoImpl daoImpl = this.dao;
        Cursor cursor = DBUtil.query(daoImpl.database, query, false);
        try {
            // Indexes are looked up by name once per run; a missing column throws
            // IllegalArgumentException before any row is read.
            int colLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "localId");
            int colServerId = CursorUtil.getColumnIndexOrThrow(cursor, "serverId");
            int colTexto = CursorUtil.getColumnIndexOrThrow(cursor, "texto");
            int colFecha = CursorUtil.getColumnIndexOrThrow(cursor, "fecha");
            int colUrlAdjunto = CursorUtil.getColumnIndexOrThrow(cursor, "urlAdjunto");
            int colIncidenteId = CursorUtil.getColumnIndexOrThrow(cursor, "incidenteId");
            int colReporteId = CursorUtil.getColumnIndexOrThrow(cursor, "reporteId");
            int colIsMine = CursorUtil.getColumnIndexOrThrow(cursor, "isMine");
            int colLeido = CursorUtil.getColumnIndexOrThrow(cursor, "leido");
            // Sized to the row count so the list does not grow while filling.
            List<MensajeEntity> list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long localId = cursor.getLong(colLocalId);
                Long serverId = cursor.isNull(colServerId) ? null : Long.valueOf(cursor.getLong(colServerId));
                String texto = cursor.getString(colTexto);
                Long fechaMs = cursor.isNull(colFecha) ? null : Long.valueOf(cursor.getLong(colFecha));
                daoImpl.converter.getClass();
                // A NULL fecha, or one the converter maps to null, throws IllegalStateException
                // and the whole run fails, because MensajeEntity takes a non-null Date here.
                Date fecha = Converters.toDate(fechaMs);
                if (fecha == null) throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");

                String urlAdjunto = cursor.isNull(colUrlAdjunto) ? null : cursor.getString(colUrlAdjunto);
                long incidenteId = cursor.getLong(colIncidenteId);
                Long reporteId = cursor.isNull(colReporteId) ? null : Long.valueOf(cursor.getLong(colReporteId));
                // Any nonzero integer reads as true; 0 reads as false.
                boolean isMine = cursor.getInt(colIsMine) != 0;
                boolean leido = cursor.getInt(colLeido) != 0;
                list.add(new MensajeEntity(localId, serverId, texto, fecha, urlAdjunto, incidenteId, reporteId, isMine, leido));
            }
            return list;
        } finally {
            // The cursor is closed per run, but query stays acquired for the next rerun.
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the RoomSQLiteQuery to Room's pool once nothing references this callable.
        query.release();
    }
}

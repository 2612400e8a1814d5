/*
 * Binds a MensajeEntity to an UPDATE OR ABORT of the mensaje row with the same localId,
 * overwriting all nine columns.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity;

public final class MensajeUpdateAdapter extends EntityDeletionOrUpdateAdapter<MensajeEntity> {
    public final MensajeDaoImpl dao;

    public MensajeUpdateAdapter(MensajeDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // Ten parameters: the nine column values, then localId again for the WHERE; a localId with
        // no row updates nothing, and a constraint clash aborts.
        return "UPDATE OR ABORT `mensaje` SET `localId` = ?,`serverId` = ?,`texto` = ?,`fecha` = ?,`urlAdjunto` = ?,`incidenteId` = ?,`reporteId` = ?,`isMine` = ?,`leido` = ? WHERE `localId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MensajeEntity entity) {
        // localId is written back unchanged, since the row is found by the same value.
        statement.bindLong(1, entity.localId);
        if (entity.serverId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.serverId.longValue());
        }
        statement.bindString(3, entity.texto);
        // Throws NullPointerException here if converter is null; fromDate is static and its null
        // result is bound as SQL NULL.
        this.dao.converter.getClass();
        Long tmpFecha = Converters.fromDate(entity.fecha);
        if (tmpFecha == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, tmpFecha.longValue());
        }
        if (entity.urlAdjunto == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.urlAdjunto);
        }
        statement.bindLong(6, entity.incidenteId);
        if (entity.reporteId == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, entity.reporteId.longValue());
        }
        statement.bindLong(8, entity.isMine ? 1L : 0L);
        statement.bindLong(9, entity.leido ? 1L : 0L);
        // The tenth slot selects the row; for localId 42 the statement updates only WHERE localId
        // = 42.
        statement.bindLong(10, entity.localId);
    }
}

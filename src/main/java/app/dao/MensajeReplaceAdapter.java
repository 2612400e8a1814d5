/*
 * Binds a MensajeEntity to an INSERT OR REPLACE into mensaje; MensajeDaoImpl uses it for both
 * single inserts and list inserts.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity;

public final class MensajeReplaceAdapter extends EntityInsertionAdapter<MensajeEntity> {
    public final MensajeDaoImpl dao;

    public MensajeReplaceAdapter(MensajeDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE deletes any row that clashes on a unique key before inserting, so saving a
        // mensaje again with its localId overwrites it; localId 0 becomes NULL through nullif and
        // receives a new key.
        return "INSERT OR REPLACE INTO `mensaje` (`localId`,`serverId`,`texto`,`fecha`,`urlAdjunto`,`incidenteId`,`reporteId`,`isMine`,`leido`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MensajeEntity entity) {
        statement.bindLong(1, entity.localId);
        // serverId, fecha, urlAdjunto and reporteId may be null and bind SQL NULL; the other
        // fields always bind a value.
        if (entity.serverId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.serverId.longValue());
        }
        statement.bindString(3, entity.texto);
        this.dao.converter.getClass();
        // The date travels as the Long that Converters.fromDate produces; converter.getClass()
        // above just throws if converter is null.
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
    }
}

/*
 * Binds a MensajeEntity's nine fields to an INSERT OR ABORT into mensaje, so Room can insert one
 * entity or a batch by reusing the same compiled statement.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity;

public final class MensajeInsertAdapter extends EntityInsertionAdapter<MensajeEntity> {
    public final MensajeDaoImpl dao;

    public MensajeInsertAdapter(MensajeDaoImpl dao, AppDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL so SQLite generates the key; a clash on an
        // existing key aborts the statement.
        return "INSERT OR ABORT INTO `mensaje` (`localId`,`serverId`,`texto`,`fecha`,`urlAdjunto`,`incidenteId`,`reporteId`,`isMine`,`leido`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, MensajeEntity entity) {
        statement.bindLong(1, entity.localId);
        // Nullable fields bind SQL NULL explicitly; texto, incidenteId and the two flags are bound
        // without a null branch.
        if (entity.serverId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, entity.serverId.longValue());
        }
        statement.bindString(3, entity.texto);
        // getClass() throws NullPointerException if converter is null; fromDate itself is called
        // statically.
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
        // Booleans are stored as 1 or 0, so isMine true binds 1.
        statement.bindLong(8, entity.isMine ? 1L : 0L);
        statement.bindLong(9, entity.leido ? 1L : 0L);
    }
}

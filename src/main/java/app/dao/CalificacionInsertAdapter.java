/*
 * Writes calificacion rows through Room's insertion adapter: createQuery gives the seven-column
 * insert and bind maps one entity onto its placeholders in that column order. Each nullable field
 * that is null is bound as SQL NULL, and fecha is turned into a long with Converters.fromDate
 * before binding.
 */
package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.Converters;

import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CalificacionInsertAdapter extends EntityInsertionAdapter<CalificacionEntity> {
    public final CalificacionDaoImpl dao;

    public CalificacionInsertAdapter(CalificacionDaoImpl calificacionDaoImpl, final AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = calificacionDaoImpl;
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) stores NULL in place of a localId of 0, so an entity with localId 0 gets a
        // key chosen by the database, while localId 7 is inserted as 7.
        return "INSERT OR ABORT INTO `calificacion` (`localId`,`serverId`,`fecha`,`nivel_satisfaccion`,`imagen`,`observaciones`,`incidente_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, CalificacionEntity entity) {
        statement.bindLong(1, entity.localId);
        Long serverId = entity.serverId;
        if (serverId == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, serverId);
        }
        // fecha is stored as the long that Converters.fromDate returns. A null result is bound as
        // NULL, because unboxing it into bindLong would throw.
        Long fecha = Converters.fromDate(entity.fecha);
        if (fecha == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, fecha);
        }
        statement.bindLong(4, entity.nivelSatisfaccion);
        final String imagen = entity.imagen;
        if (imagen == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, imagen);
        }
        final String observaciones = entity.observaciones;
        if (observaciones == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, observaciones);
        }
        final Long incidenteId = entity.incidenteId;
        if (incidenteId == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, incidenteId);
        }
    }
}

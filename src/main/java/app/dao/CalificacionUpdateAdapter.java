/*
 * Overwrites an existing calificacion row in place. createQuery gives an update that sets all
 * seven columns and selects the row by localId. bind fills placeholders 1 to 7 with the new values
 * and placeholder 8 with the key. Nullable fields that are null are bound as SQL NULL, and fecha
 * goes through Converters.fromDate.
 */
package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.Converters;

import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class CalificacionUpdateAdapter extends EntityDeletionOrUpdateAdapter<CalificacionEntity> {
    public final CalificacionDaoImpl dao;

    public CalificacionUpdateAdapter(CalificacionDaoImpl calificacionDaoImpl, final AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = calificacionDaoImpl;
    }

    @Override
    public final String createQuery() {
        // The WHERE uses the same localId that SET writes, so the key never changes. An entity
        // whose localId matches no row updates nothing.
        return "UPDATE OR ABORT `calificacion` SET `localId` = ?,`serverId` = ?,`fecha` = ?,`nivel_satisfaccion` = ?,`imagen` = ?,`observaciones` = ?,`incidente_id` = ? WHERE `localId` = ?";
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
        // Placeholder 8 is the WHERE key and repeats localId from placeholder 1. Without it the
        // WHERE would compare against NULL and match no row.
        statement.bindLong(8, entity.localId);
    }
}

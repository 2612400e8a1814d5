package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import converters.Converters;

import entity.Calificacion2;

import p2.c_2;

import u2.f_2;

public final class CalificacionInsertAdapter extends c_2 {
    public final CalificacionDaoImpl2 dao;

    public CalificacionInsertAdapter(CalificacionDaoImpl2 calificacionDaoImpl2, final AppDatabase appDatabase) {
        super(appDatabase, 1);
        this.dao = calificacionDaoImpl2;
    }

    @Override
    public final String c() {
        // nullif(?, 0) turns a localId of 0 into NULL. Any other localId is inserted as given.
        return "INSERT OR ABORT INTO `calificacion` (`localId`,`serverId`,`fecha`,`nivel_satisfaccion`,`imagen`,`observaciones`,`incidente_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object o) {
        Calificacion2 entity = (Calificacion2) o;
        // localId is bound as is, 0 included. The SQL above handles 0.
        statement.f0(1, entity.localId);
        Long serverId = entity.serverId;
        if (serverId == null) {
            statement.I(2);
        } else {
            statement.f0(2, serverId);
        }
        // A null fecha binds NULL. Otherwise the timestamp from Converters is stored.
        Long fecha = Converters.dateToTimestamp(entity.fecha);
        if (fecha == null) {
            statement.I(3);
        } else {
            statement.f0(3, fecha);
        }
        // nivelSatisfaccion is always bound, never NULL.
        statement.f0(4, entity.nivelSatisfaccion);
        final String imagen = entity.imagen;
        if (imagen == null) {
            statement.I(5);
        } else {
            statement.r0(imagen, 5);
        }
        final String observaciones = entity.observaciones;
        if (observaciones == null) {
            statement.I(6);
        } else {
            statement.r0(observaciones, 6);
        }
        final Long incidenteId = entity.incidenteId;
        if (incidenteId == null) {
            statement.I(7);
        } else {
            statement.f0(7, incidenteId);
        }
    }
}

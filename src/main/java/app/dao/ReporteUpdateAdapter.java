package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import converters.Converters;

import entity.ReporteEntity;

import p2.c_2;

import rc.k_2;

import u2.f_2;

import java.util.List;

/**
 * Binds a ReporteEntity to the full-row update below.
 */
public final class ReporteUpdateAdapter extends c_2 {
    public final ReporteDaoImpl dao;

    public ReporteUpdateAdapter(ReporteDaoImpl reporteDao, final AppDatabase appDatabase) {
        super(appDatabase, 0);
        this.dao = reporteDao;
    }

    @Override
    public final String c() {
        // 22 placeholders: the 21 SET columns in this order, then the WHERE id. Every index in e()
        // must follow this order.
        return "UPDATE OR ABORT `reporte` SET `id` = ?,`incidenteId` = ?,`denunciaId` = ?,`fecha` = ?,`direccion` = ?,`observaciones` = ?,`latitud` = ?,`longitud` = ?,`area_id` = ?,`tipo_reclamo_id` = ?,`parcelas_id` = ?,`nomenclatura_catastral` = ?,`espacio_verde_id` = ?,`identificador_id` = ?,`imagenes` = ?,`estado` = ?,`notificacion_recibido` = ?,`fecha_actualizacion` = ?,`es_apoyo` = ?,`reporte_asociado_id` = ?,`imagen_auditoria` = ? WHERE `id` = ?";
    }

    @Override
    public final void e(f_2 statement, Object o) {
        ReporteEntity entity = (ReporteEntity) o;
        String join;
        // The id is bound twice, here for SET and at index 22 for WHERE, so the row matched is the
        // entity's own id.
        statement.f0(1, entity.id);
        Long l = entity.incidenteId;
        if (l == null) {
            statement.I(2);
        } else {
            statement.f0(2, l);
        }
        Long l2 = entity.denunciaId;
        if (l2 == null) {
            statement.I(3);
        } else {
            statement.f0(3, l2);
        }
        // Dates are stored as timestamps through Converters. A null date binds NULL.
        Long B = Converters.dateToTimestamp(entity.fecha);
        if (B == null) {
            statement.I(4);
        } else {
            statement.f0(4, B);
        }
        final String str = entity.direccion;
        if (str == null) {
            statement.I(5);
        } else {
            statement.r0(str, 5);
        }
        final String str2 = entity.observaciones;
        if (str2 == null) {
            statement.I(6);
        } else {
            statement.r0(str2, 6);
        }
        // Latitude, longitude, area and tipo are always bound, never NULL.
        statement.A(entity.latitud, 7);
        statement.A(entity.longitud, 8);
        statement.f0(9, entity.areaId);
        statement.f0(10, entity.tipoReclamoId);
        // A null parcelas list binds an empty string, never NULL. Imagenes below binds NULL
        // instead.
        final List<Long> parcelas = entity.parcelasId;
        if (parcelas != null) {
            // The list is joined with a comma separator.
            join = k_2.t0((Iterable) parcelas, ",",null, null, null,62);
        } else {
            join = "";
        }
        statement.r0(join, 11);
        final String str3 = entity.nomenclaturaCatastral;
        if (str3 == null) {
            statement.I(12);
        } else {
            statement.r0(str3, 12);
        }
        final Long l3 = entity.espacioVerdeId;
        if (l3 == null) {
            statement.I(13);
        } else {
            statement.f0(13, l3);
        }
        final Long l4 = entity.identificadorId;
        if (l4 == null) {
            statement.I(14);
        } else {
            statement.f0(14, l4);
        }
        final List<String> imagenes = entity.imagenes;
        String join2 = null;
        if (imagenes != null) {
            join2 = k_2.t0((Iterable) imagenes, ",", null, null, null, 62);
        }
        if (join2 == null) {
            statement.I(15);
        } else {
            statement.r0(join2, 15);
        }
        statement.f0(16, entity.estado);
        final Long b = Converters.dateToTimestamp(entity.notificacionRecibido);
        if (b == null) {
            statement.I(17);
        } else {
            statement.f0(17, b);
        }
        final Long b2 = Converters.dateToTimestamp(entity.fechaActualizacion);
        if (b2 == null) {
            statement.I(18);
        } else {
            statement.f0(18, b2);
        }
        // The boolean is stored as 1 or 0.
        statement.f0(19, entity.esApoyo ? 1L : 0L);
        final Long l5 = entity.reporteAsociadoId;
        if (l5 == null) {
            statement.I(20);
        } else {
            statement.f0(20, l5);
        }
        final String str4 = entity.imagenAuditoria;
        if (str4 == null) {
            statement.I(21);
        } else {
            statement.r0(str4, 21);
        }
        // The WHERE key. It must stay the last bind.
        statement.f0(22, entity.id);
    }
}

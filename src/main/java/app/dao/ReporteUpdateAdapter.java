/*
 * Maps a ReporteEntity onto the update statement Room runs to overwrite one reporte row, selected
 * by id. bind converts each field to the form the column holds: dates become longs through
 * Converters.fromDate, and the parcel id list and the image list are encoded through the DAO's
 * converters instance. The boolean esApoyo becomes 1 or 0, and nullable fields that are null are
 * bound as SQL NULL. The dao field is used only to reach those converters.
 */
package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.Converters;

import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity;

import androidx.room.EntityDeletionOrUpdateAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

public final class ReporteUpdateAdapter extends EntityDeletionOrUpdateAdapter<ReporteEntity> {
    public final ReporteDaoImpl dao;

    public ReporteUpdateAdapter(ReporteDaoImpl reporteDao, final AppDatabase appDatabase) {
        super(appDatabase);
        this.dao = reporteDao;
    }

    @Override
    public final String createQuery() {
        // 22 placeholders: the 21 SET columns in this order, then the WHERE id. Every index in bind()
        // must follow this order.
        return "UPDATE OR ABORT `reporte` SET `id` = ?,`incidenteId` = ?,`denunciaId` = ?,`fecha` = ?,`direccion` = ?,`observaciones` = ?,`latitud` = ?,`longitud` = ?,`area_id` = ?,`tipo_reclamo_id` = ?,`parcelas_id` = ?,`nomenclatura_catastral` = ?,`espacio_verde_id` = ?,`identificador_id` = ?,`imagenes` = ?,`estado` = ?,`notificacion_recibido` = ?,`fecha_actualizacion` = ?,`es_apoyo` = ?,`reporte_asociado_id` = ?,`imagen_auditoria` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ReporteEntity entity) {
        String join;
        statement.bindLong(1, entity.id);
        Long l = entity.incidenteId;
        if (l == null) {
            statement.bindNull(2);
        } else {
            statement.bindLong(2, l);
        }
        Long l2 = entity.denunciaId;
        if (l2 == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, l2);
        }
        // Converters.fromDate can return null. In that case NULL is bound, because unboxing a null
        // Long into bindLong would throw.
        Long B = Converters.fromDate(entity.fecha);
        if (B == null) {
            statement.bindNull(4);
        } else {
            statement.bindLong(4, B);
        }
        final String str = entity.direccion;
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, str);
        }
        final String str2 = entity.observaciones;
        if (str2 == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, str2);
        }
        // latitud and longitud are primitives, so they are bound directly and have no NULL case.
        statement.bindDouble(7, entity.latitud);
        statement.bindDouble(8, entity.longitud);
        statement.bindLong(9, entity.areaId);
        statement.bindLong(10, entity.tipoReclamoId);
        final List<Long> parcelas = entity.parcelasId;
        if (parcelas != null) {
            // The list is joined with a comma separator, the encoding of Converters.
            join = this.dao.get__converters().fromParcelas(parcelas);
        } else {
            // A null parcel list is stored as an empty string, not NULL, so this column is never
            // NULL after the update. A later read then passes "" to Converters.stringToLongList
            // instead of yielding a null list.
            join = "";
        }
        statement.bindString(11, join);
        final String str3 = entity.nomenclaturaCatastral;
        if (str3 == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, str3);
        }
        final Long l3 = entity.espacioVerdeId;
        if (l3 == null) {
            statement.bindNull(13);
        } else {
            statement.bindLong(13, l3);
        }
        final Long l4 = entity.identificadorId;
        if (l4 == null) {
            statement.bindNull(14);
        } else {
            statement.bindLong(14, l4);
        }
        final List<String> imagenes = entity.imagenes;
        String join2 = null;
        if (imagenes != null) {
            // Unlike parcelas, images are encoded by imagenesToJson. A null list, or a null result
            // from the encoder, is bound as NULL.
            join2 = this.dao.get__converters().imagenesToJson(imagenes);
        }
        if (join2 == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, join2);
        }
        statement.bindLong(16, entity.estado);
        final Long b = Converters.fromDate(entity.notificacionRecibido);
        if (b == null) {
            statement.bindNull(17);
        } else {
            statement.bindLong(17, b);
        }
        final Long b2 = Converters.fromDate(entity.fechaActualizacion);
        if (b2 == null) {
            statement.bindNull(18);
        } else {
            statement.bindLong(18, b2);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The reader treats any
        // nonzero value as true.
        statement.bindLong(19, entity.esApoyo ? 1L : 0L);
        final Long l5 = entity.reporteAsociadoId;
        if (l5 == null) {
            statement.bindNull(20);
        } else {
            statement.bindLong(20, l5);
        }
        final String str4 = entity.imagenAuditoria;
        if (str4 == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, str4);
        }
        // Placeholder 22 is the WHERE id, so the row is found by the same id that placeholder 1
        // writes. An id that matches no row updates nothing.
        statement.bindLong(22, entity.id);
    }
}

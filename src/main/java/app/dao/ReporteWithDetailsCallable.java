/*
 * Loads reporte rows together with their related mensaje lists as ReporteWithCalificaciones. The
 * cursor is read twice: a first pass collects each distinct non-null incidenteId as a key in a
 * LongSparseArray holding an empty list, ReporteDaoImpl's relation loader is handed that map, and
 * a second pass builds each ReporteEntity and pairs it with the list stored under its incidenteId.
 * The whole read runs in one transaction so both queries see the same data.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.collection.LongSparseArray;
import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity;
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteWithCalificaciones;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ReporteWithDetailsCallable implements Callable<List<ReporteWithCalificaciones>> {
    public final ReporteDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ReporteWithDetailsCallable(ReporteDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<ReporteWithCalificaciones> call() {
        ReporteDaoImpl daoImpl = this.dao;
        RoomDatabase database = daoImpl.get__db();
        Converters converters = daoImpl.get__converters();
        // The transaction spans the main query and the relation load; it is marked successful only
        // after every row is mapped, and endTransaction in the outer finally runs even when
        // mapping throws.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, this.query, true);
            try {
                // Each index is resolved by column name once; a missing column throws
                // IllegalArgumentException before either pass.
                int colId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int colIncidenteId = CursorUtil.getColumnIndexOrThrow(cursor, "incidenteId");
                int colDenunciaId = CursorUtil.getColumnIndexOrThrow(cursor, "denunciaId");
                int colFecha = CursorUtil.getColumnIndexOrThrow(cursor, "fecha");
                int colDireccion = CursorUtil.getColumnIndexOrThrow(cursor, "direccion");
                int colObservaciones = CursorUtil.getColumnIndexOrThrow(cursor, "observaciones");
                int colLatitud = CursorUtil.getColumnIndexOrThrow(cursor, "latitud");
                int colLongitud = CursorUtil.getColumnIndexOrThrow(cursor, "longitud");
                int colAreaId = CursorUtil.getColumnIndexOrThrow(cursor, "area_id");
                int colTipoReclamoId = CursorUtil.getColumnIndexOrThrow(cursor, "tipo_reclamo_id");
                int colParcelas = CursorUtil.getColumnIndexOrThrow(cursor, "parcelas_id");
                int colNomenclatura = CursorUtil.getColumnIndexOrThrow(cursor, "nomenclatura_catastral");
                int colEspacioVerde = CursorUtil.getColumnIndexOrThrow(cursor, "espacio_verde_id");
                int colIdentificador = CursorUtil.getColumnIndexOrThrow(cursor, "identificador_id");
                int colImagenes = CursorUtil.getColumnIndexOrThrow(cursor, "imagenes");
                int colEstado = CursorUtil.getColumnIndexOrThrow(cursor, "estado");
                int colNotificacion = CursorUtil.getColumnIndexOrThrow(cursor, "notificacion_recibido");
                int colFechaActualizacion = CursorUtil.getColumnIndexOrThrow(cursor, "fecha_actualizacion");
                int colEsApoyo = CursorUtil.getColumnIndexOrThrow(cursor, "es_apoyo");
                int colReporteAsociadoId = CursorUtil.getColumnIndexOrThrow(cursor, "reporte_asociado_id");
                int colImagenAuditoria = CursorUtil.getColumnIndexOrThrow(cursor, "imagen_auditoria");
                // Maps incidenteId to the list of related rows; both passes and the relation
                // loader share this one instance.
                LongSparseArray map = new LongSparseArray<>();
                // Register an empty list for every distinct incidenteId before the related rows are loaded
                while (cursor.moveToNext()) {
                    // Rows with a NULL incidenteId add no key. For rows with incidenteId 7, 7 and
                    // NULL, map ends with the single key 7 and one empty list.
                    Long incidenteIdKey = cursor.isNull(colIncidenteId) ? null : Long.valueOf(cursor.getLong(colIncidenteId));
                    if (incidenteIdKey != null) {
                        long key = incidenteIdKey.longValue();
                        // The containsKey check keeps one list per key, so reporte rows sharing an
                        // incidenteId later receive the same list object.
                        if (!map.containsKey(key)) {
                            map.put(incidenteIdKey, new ArrayList());
                        }
                    }
                }
                // Rewinds to before the first row so the second moveToNext loop starts again at
                // row 0.
                cursor.moveToPosition(-1);
                // Runs only after every key is registered; the second pass reads the lists back
                // out of map, so whatever this call leaves under each key is what each result
                // carries.
                dao.__fetchRelationshipmensajeAscomAlvavikMuniciudadanoCordobaDataLocalEntityMensajeEntity(map);
                List<ReporteWithCalificaciones> list = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(colId);
                    Long incidenteId = cursor.isNull(colIncidenteId) ? null : Long.valueOf(cursor.getLong(colIncidenteId));
                    Long denunciaId = cursor.isNull(colDenunciaId) ? null : Long.valueOf(cursor.getLong(colDenunciaId));
                    Long fechaMs = cursor.isNull(colFecha) ? null : Long.valueOf(cursor.getLong(colFecha));
                    converters.getClass();
                    Date fecha = Converters.toDate(fechaMs);
                    // A NULL or unconvertible fecha throws IllegalStateException; the transaction
                    // then ends without success and no list is returned.
                    if (fecha == null) throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");

                    String direccion = cursor.isNull(colDireccion) ? null : cursor.getString(colDireccion);
                    String observaciones = cursor.isNull(colObservaciones) ? null : cursor.getString(colObservaciones);
                    double latitud = cursor.getDouble(colLatitud);
                    double longitud = cursor.getDouble(colLongitud);
                    int areaId = cursor.getInt(colAreaId);
                    int tipoReclamoId = cursor.getInt(colTipoReclamoId);
                    String parcelasJson = cursor.isNull(colParcelas) ? null : cursor.getString(colParcelas);
                    // parcelas is converted only when non-null, while the imagenes and both
                    // optional date converters receive null values directly.
                    ArrayList parcelasId = parcelasJson == null ? null : Converters.toParcelasList(parcelasJson);
                    String nomenclatura = cursor.isNull(colNomenclatura) ? null : cursor.getString(colNomenclatura);
                    Long espacioVerdeId = cursor.isNull(colEspacioVerde) ? null : Long.valueOf(cursor.getLong(colEspacioVerde));
                    Long identificadorId = cursor.isNull(colIdentificador) ? null : Long.valueOf(cursor.getLong(colIdentificador));
                    List imagenes = Converters.toImagenesList(cursor.isNull(colImagenes) ? null : cursor.getString(colImagenes));
                    int estado = cursor.getInt(colEstado);
                    // Unlike fecha, notificacion and fechaActualizacion are not checked for null
                    // after conversion.
                    Date notificacion = Converters.toDate(cursor.isNull(colNotificacion) ? null : Long.valueOf(cursor.getLong(colNotificacion)));
                    Date fechaActualizacion = Converters.toDate(cursor.isNull(colFechaActualizacion) ? null : Long.valueOf(cursor.getLong(colFechaActualizacion)));
                    boolean esApoyo = cursor.getInt(colEsApoyo) != 0;
                    Long reporteAsociadoId = cursor.isNull(colReporteAsociadoId) ? null : Long.valueOf(cursor.getLong(colReporteAsociadoId));
                    ReporteEntity reporte = new ReporteEntity(id, incidenteId, denunciaId, fecha, direccion, observaciones, latitud, longitud, areaId, tipoReclamoId, parcelasId, nomenclatura, espacioVerdeId, identificadorId, imagenes, estado, notificacion, fechaActualizacion, esApoyo, reporteAsociadoId, cursor.isNull(colImagenAuditoria) ? null : cursor.getString(colImagenAuditoria));
                    ArrayList mensajes;
                    Long reporteKey = cursor.isNull(colIncidenteId) ? null : Long.valueOf(cursor.getLong(colIncidenteId));
                    if (reporteKey != null) {
                        // The first pass stored a list under every non-null incidenteId, so this
                        // finds that entry; get returns the null default only for an absent key.
                        mensajes = (ArrayList) map.get(reporteKey, null);
                    } else {
                        // A reporte without incidenteId gets its own fresh empty list, not a
                        // shared one.
                        mensajes = new ArrayList<>();
                    }
                    list.add(new ReporteWithCalificaciones(reporte, mensajes));
                }
                database.setTransactionSuccessful();
                return list;
            } finally {
                // The cursor is closed before the transaction ends, since the inner finally runs
                // first.
                cursor.close();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void finalize() {
        // Releases the query back to Room's pool when this callable is collected; call itself
        // never releases it.
        query.release();
    }
}

/*
 * Runs a reporte query and returns a list of ReporteWithCalificaciones, pairing each reporte row
 * with its related list. The work is done in two passes over one cursor inside a transaction. The
 * first pass registers each non-null incidenteId as a key with an empty list, and the DAO's
 * relationship fetch fills those lists. The second pass rebuilds each ReporteEntity from its
 * columns and attaches the list for its key. The query object belongs to this callable and is
 * released when the callable is finalized.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alvavik.municiudadano_cordoba.data.local.Converters;

import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity;
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteWithCalificaciones;

public final class ReporteWithCalificacionesCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ReporteWithCalificacionesCallable(ReporteDaoImpl reporteDaoImpl, RoomSQLiteQuery query) {
        this.dao = reporteDaoImpl;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Release is tied to finalization rather than to call(), so the query stays bound for
        // every call this callable receives.
        this.query.release();
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.get__db();
        // The transaction keeps the reporte query and the relationship fetch on the same database
        // state between the two cursor passes.
        roomDatabase.beginTransaction();
        try {
            Cursor reportesCursor = DBUtil.query(roomDatabase, this.query, true);
            ArrayList arrayList;
            try {
                // Indexes are looked up by name once, before any row is read. A column missing
                // from the result throws IllegalArgumentException here.
                int idIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "id");
                int incidenteIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "incidenteId");
                int denunciaIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "denunciaId");
                int fechaIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "fecha");
                int direccionIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "direccion");
                int observacionesIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "observaciones");
                int latitudIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "latitud");
                int longitudIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "longitud");
                int areaIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "area_id");
                int tipoReclamoIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "tipo_reclamo_id");
                int parcelasIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "parcelas_id");
                int nomenclaturaIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "nomenclatura_catastral");
                int espacioVerdeIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "espacio_verde_id");
                int identificadorIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "identificador_id");
                int imagenesIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "imagenes");
                int estadoIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "estado");
                int notificacionRecibidoIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "notificacion_recibido");
                int fechaActualizacionIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "fecha_actualizacion");
                int esApoyoIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "es_apoyo");
                int reporteAsociadoIdIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "reporte_asociado_id");
                int imagenAuditoriaIndex = CursorUtil.getColumnIndexOrThrow(reportesCursor, "imagen_auditoria");
                // Keyed by incidenteId, and each value is the list the relationship fetch fills.
                // Rows with a null incidenteId add no key.
                LongSparseArray reporteMultimap = new LongSparseArray<>();
                while (reportesCursor.moveToNext()) {
                    Long incidenteKey = reportesCursor.isNull(incidenteIdIndex) ? null : Long.valueOf(reportesCursor.getLong(incidenteIdIndex));
                    if (incidenteKey != null) {
                        long key = incidenteKey;
                        // Registers an empty list for every key not seen yet
                        if (!reporteMultimap.containsKey(key)) {
                            // There is one entry per distinct key even when several reportes share
                            // an incidenteId, so those reportes later get the same list instance.
                            // For example, rows with incidenteId 4, 4 and 9 yield two keys, 4 and
                            // 9.
                            reporteMultimap.put(incidenteKey, new ArrayList());
                        }
                    }
                }
                // Rewinds to before the first row, so the second pass's moveToNext() starts again
                // at row 0. Without it the second loop would see no rows.
                reportesCursor.moveToPosition(-1);
                // This must run after the key pass and before the build pass, because it fills the
                // lists in place and the second pass only reads them.
                this.dao.__fetchRelationshipmensajeAscomAlvavikMuniciudadanoCordobaDataLocalEntityMensajeEntity(reporteMultimap);
                arrayList = new ArrayList(reportesCursor.getCount());
                while (reportesCursor.moveToNext()) {
                    long id = reportesCursor.getLong(idIndex);
                    Long incidenteId = reportesCursor.isNull(incidenteIdIndex) ? null : Long.valueOf(reportesCursor.getLong(incidenteIdIndex));
                    Long denunciaId = reportesCursor.isNull(denunciaIdIndex) ? null : Long.valueOf(reportesCursor.getLong(denunciaIdIndex));
                    Date fecha = Converters.timestampToDate(reportesCursor.isNull(fechaIndex) ? null : Long.valueOf(reportesCursor.getLong(fechaIndex)));
                    // fecha is required. One row with NULL fecha throws, aborting the whole read
                    // before setTransactionSuccessful(), so nothing is returned.
                    if (fecha == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String parcelas = reportesCursor.isNull(parcelasIdIndex) ? null : reportesCursor.getString(parcelasIdIndex);
                    // parcelas_id is decoded only when the column is non-null. NULL leaves
                    // parcelasId null, while an empty string still goes through stringToLongList.
                    ArrayList parcelasId = parcelas == null ? null : Converters.stringToLongList(parcelas);
                    // Unlike parcelas, imagenes passes a possibly null string straight to
                    // stringToStringList, so the converter decides what NULL becomes.
                    List imagenes = Converters.stringToStringList(reportesCursor.isNull(imagenesIndex) ? null : reportesCursor.getString(imagenesIndex));
                    // The arguments follow ReporteEntity's constructor order. es_apoyo is read as
                    // an int, and any nonzero value becomes true.
                    ReporteEntity reporteEntity = new ReporteEntity(id, incidenteId, denunciaId, fecha, reportesCursor.isNull(direccionIndex) ? null : reportesCursor.getString(direccionIndex), reportesCursor.isNull(observacionesIndex) ? null : reportesCursor.getString(observacionesIndex), reportesCursor.getDouble(latitudIndex), reportesCursor.getDouble(longitudIndex), reportesCursor.getInt(areaIdIndex), reportesCursor.getInt(tipoReclamoIdIndex), parcelasId, reportesCursor.isNull(nomenclaturaIndex) ? null : reportesCursor.getString(nomenclaturaIndex), reportesCursor.isNull(espacioVerdeIdIndex) ? null : Long.valueOf(reportesCursor.getLong(espacioVerdeIdIndex)), reportesCursor.isNull(identificadorIdIndex) ? null : Long.valueOf(reportesCursor.getLong(identificadorIdIndex)), imagenes, reportesCursor.getInt(estadoIndex), Converters.timestampToDate(reportesCursor.isNull(notificacionRecibidoIndex) ? null : Long.valueOf(reportesCursor.getLong(notificacionRecibidoIndex))), Converters.timestampToDate(reportesCursor.isNull(fechaActualizacionIndex) ? null : Long.valueOf(reportesCursor.getLong(fechaActualizacionIndex))), reportesCursor.getInt(esApoyoIndex) != 0, reportesCursor.isNull(reporteAsociadoIdIndex) ? null : Long.valueOf(reportesCursor.getLong(reporteAsociadoIdIndex)), reportesCursor.isNull(imagenAuditoriaIndex) ? null : reportesCursor.getString(imagenAuditoriaIndex));
                    Long relationKey = reportesCursor.isNull(incidenteIdIndex) ? null : Long.valueOf(reportesCursor.getLong(incidenteIdIndex));
                    ArrayList related;
                    if (relationKey != null) {
                        // Looks the key up with a default of null: keys registered in the first
                        // pass map to the list the fetch filled, and a key absent from the map
                        // yields null.
                        related = (ArrayList) reporteMultimap.get(relationKey, null);
                    } else {
                        // A reporte with no incidenteId gets its own empty list rather than null.
                        related = new ArrayList();
                    }
                    arrayList.add(new ReporteWithCalificaciones(reporteEntity, related));
                }
                // setTransactionSuccessful() runs only after every row was built.
                roomDatabase.setTransactionSuccessful();
            } finally {
                // The cursor closes before the transaction ends, even when building a row throws.
                reportesCursor.close();
            }
            return arrayList;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

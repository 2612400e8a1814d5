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

/**
 * Reads reportes in two passes. The first collects the distinct incidenteId keys so related rows
 * can be loaded in one call. The second builds each result with its list.
 */
public final class ReporteWithCalificacionesCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ReporteWithCalificacionesCallable(ReporteDaoImpl reporteDaoImpl, RoomSQLiteQuery query) {
        this.dao = reporteDaoImpl;
        this.query = query;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.get__db();
        roomDatabase.beginTransaction();
        try {
            Cursor cursorB = DBUtil.query(roomDatabase, this.query, true);
            ArrayList arrayList;
            try {
                int iB = CursorUtil.getColumnIndexOrThrow(cursorB, "id");
                int iB2 = CursorUtil.getColumnIndexOrThrow(cursorB, "incidenteId");
                int iB3 = CursorUtil.getColumnIndexOrThrow(cursorB, "denunciaId");
                int iB4 = CursorUtil.getColumnIndexOrThrow(cursorB, "fecha");
                int iB5 = CursorUtil.getColumnIndexOrThrow(cursorB, "direccion");
                int iB6 = CursorUtil.getColumnIndexOrThrow(cursorB, "observaciones");
                int iB7 = CursorUtil.getColumnIndexOrThrow(cursorB, "latitud");
                int iB8 = CursorUtil.getColumnIndexOrThrow(cursorB, "longitud");
                int iB9 = CursorUtil.getColumnIndexOrThrow(cursorB, "area_id");
                int iB10 = CursorUtil.getColumnIndexOrThrow(cursorB, "tipo_reclamo_id");
                int iB11 = CursorUtil.getColumnIndexOrThrow(cursorB, "parcelas_id");
                int iB12 = CursorUtil.getColumnIndexOrThrow(cursorB, "nomenclatura_catastral");
                int iB13 = CursorUtil.getColumnIndexOrThrow(cursorB, "espacio_verde_id");
                int iB14 = CursorUtil.getColumnIndexOrThrow(cursorB, "identificador_id");
                int iB15 = CursorUtil.getColumnIndexOrThrow(cursorB, "imagenes");
                int iB16 = CursorUtil.getColumnIndexOrThrow(cursorB, "estado");
                int iB17 = CursorUtil.getColumnIndexOrThrow(cursorB, "notificacion_recibido");
                int iB18 = CursorUtil.getColumnIndexOrThrow(cursorB, "fecha_actualizacion");
                int iB19 = CursorUtil.getColumnIndexOrThrow(cursorB, "es_apoyo");
                int iB20 = CursorUtil.getColumnIndexOrThrow(cursorB, "reporte_asociado_id");
                int iB21 = CursorUtil.getColumnIndexOrThrow(cursorB, "imagen_auditoria");
                LongSparseArray reporteMultimap = new LongSparseArray<>();
                while (cursorB.moveToNext()) {
                    // Rows with a NULL incidenteId add no key.
                    Long lValueOf = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                    if (lValueOf != null) {
                        long key = lValueOf;
                        // Registers an empty list for every key not seen yet
                        if (!reporteMultimap.containsKey(key)) {
                            reporteMultimap.put(lValueOf, new ArrayList());
                        }
                    }
                }
                // Rewinds before the first row so the second pass sees every row.
                cursorB.moveToPosition(-1);
                // Must run between the passes: it fills the lists the second pass reads.
                this.dao.__fetchRelationshipmensajeAscomAlvavikMunicuidadanoCordobaDataLocalEntityReporteEntity(reporteMultimap);
                arrayList = new ArrayList(cursorB.getCount());
                while (cursorB.moveToNext()) {
                    long id = cursorB.getLong(iB);
                    Long incidenteId = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                    Long denunciaId = cursorB.isNull(iB3) ? null : Long.valueOf(cursorB.getLong(iB3));
                    Date fecha = Converters.timestampToDate(cursorB.isNull(iB4) ? null : Long.valueOf(cursorB.getLong(iB4)));
                    // fecha is required. One row with NULL fecha throws, aborting the whole read
                    // before setTransactionSuccessful(), so nothing is returned.
                    if (fecha == null) {
                        throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                    }
                    String parcelas = cursorB.isNull(iB11) ? null : cursorB.getString(iB11);
                    // A NULL parcelas column stays null here. The converter is never given null.
                    ArrayList parcelasId = parcelas == null ? null : Converters.stringToLongList(parcelas);
                    List imagenes = Converters.stringToStringList(cursorB.isNull(iB15) ? null : cursorB.getString(iB15));
                    // Arguments must follow the ReporteEntity constructor order, not the column
                    // order.
                    ReporteEntity reporteEntity = new ReporteEntity(id, incidenteId, denunciaId, fecha, cursorB.isNull(iB5) ? null : cursorB.getString(iB5), cursorB.isNull(iB6) ? null : cursorB.getString(iB6), cursorB.getDouble(iB7), cursorB.getDouble(iB8), cursorB.getInt(iB9), cursorB.getInt(iB10), parcelasId, cursorB.isNull(iB12) ? null : cursorB.getString(iB12), cursorB.isNull(iB13) ? null : Long.valueOf(cursorB.getLong(iB13)), cursorB.isNull(iB14) ? null : Long.valueOf(cursorB.getLong(iB14)), imagenes, cursorB.getInt(iB16), Converters.timestampToDate(cursorB.isNull(iB17) ? null : Long.valueOf(cursorB.getLong(iB17))), Converters.timestampToDate(cursorB.isNull(iB18) ? null : Long.valueOf(cursorB.getLong(iB18))), cursorB.getInt(iB19) != 0, cursorB.isNull(iB20) ? null : Long.valueOf(cursorB.getLong(iB20)), cursorB.isNull(iB21) ? null : cursorB.getString(iB21));
                    Long relationKey = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                    ArrayList related;
                    if (relationKey != null) {
                        // Every non-null incidenteId was registered in the first pass.
                        related = (ArrayList) reporteMultimap.get(relationKey, null);
                    } else {
                        // A reporte without incidenteId gets an empty list, never null.
                        related = new ArrayList();
                    }
                    arrayList.add(new ReporteWithCalificaciones(reporteEntity, related));
                }
                // setTransactionSuccessful() runs only after every row was built.
                roomDatabase.setTransactionSuccessful();
            } finally {
                cursorB.close();
            }
            return arrayList;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import converters.Converters;

import entity.ReporteEntity;
import entity.ReporteWithCalificaciones;

import p2.h_2;

import r0.e_2;

import r2.a_2;
import r2.b_2;

import r7.d_2;

/**
 * Reads reportes in two passes. The first collects the distinct incidenteId keys so related rows
 * can be loaded in one call. The second builds each result with its list.
 */
public final class ReporteWithCalificacionesCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final h_2 query;

    public ReporteWithCalificacionesCallable(ReporteDaoImpl reporteDaoImpl, h_2 h_2Var) {
        this.dao = reporteDaoImpl;
        this.query = h_2Var;
    }

    @Override
    public final void finalize() {
        this.query.k();
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        roomDatabase.c();
        try {
            Cursor cursorB = b_2.b(roomDatabase, this.query, true);
            ArrayList arrayList;
            try {
                int iB = a_2.b(cursorB, "id");
                int iB2 = a_2.b(cursorB, "incidenteId");
                int iB3 = a_2.b(cursorB, "denunciaId");
                int iB4 = a_2.b(cursorB, "fecha");
                int iB5 = a_2.b(cursorB, "direccion");
                int iB6 = a_2.b(cursorB, "observaciones");
                int iB7 = a_2.b(cursorB, "latitud");
                int iB8 = a_2.b(cursorB, "longitud");
                int iB9 = a_2.b(cursorB, "area_id");
                int iB10 = a_2.b(cursorB, "tipo_reclamo_id");
                int iB11 = a_2.b(cursorB, "parcelas_id");
                int iB12 = a_2.b(cursorB, "nomenclatura_catastral");
                int iB13 = a_2.b(cursorB, "espacio_verde_id");
                int iB14 = a_2.b(cursorB, "identificador_id");
                int iB15 = a_2.b(cursorB, "imagenes");
                int iB16 = a_2.b(cursorB, "estado");
                int iB17 = a_2.b(cursorB, "notificacion_recibido");
                int iB18 = a_2.b(cursorB, "fecha_actualizacion");
                int iB19 = a_2.b(cursorB, "es_apoyo");
                int iB20 = a_2.b(cursorB, "reporte_asociado_id");
                int iB21 = a_2.b(cursorB, "imagen_auditoria");
                e_2 reporteMultimap = new e_2<>();
                while (cursorB.moveToNext()) {
                    // Rows with a NULL incidenteId add no key.
                    Long lValueOf = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                    if (lValueOf != null) {
                        long key = lValueOf;
                        // While p is set, e() must run before the search, which reads q and s
                        // directly.
                        if (reporteMultimap.p) {
                            reporteMultimap.e();
                        }
                        // Registers an empty list for every key not seen yet
                        if (d_2.i(reporteMultimap.q, reporteMultimap.s, key) < 0) {
                            reporteMultimap.j(lValueOf, new ArrayList());
                        }
                    }
                }
                // Rewinds before the first row so the second pass sees every row.
                cursorB.moveToPosition(-1);
                // Must run between the passes: it fills the lists the second pass reads.
                this.dao.loadMensajesPorIncidente(reporteMultimap);
                arrayList = new ArrayList(cursorB.getCount());
                while (cursorB.moveToNext()) {
                    long id = cursorB.getLong(iB);
                    Long incidenteId = cursorB.isNull(iB2) ? null : Long.valueOf(cursorB.getLong(iB2));
                    Long denunciaId = cursorB.isNull(iB3) ? null : Long.valueOf(cursorB.getLong(iB3));
                    Date fecha = Converters.timestampToDate(cursorB.isNull(iB4) ? null : Long.valueOf(cursorB.getLong(iB4)));
                    // fecha is required. One row with NULL fecha throws, aborting the whole read
                    // before q(), so nothing is returned.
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
                        related = (ArrayList) reporteMultimap.f(relationKey, null);
                    } else {
                        // A reporte without incidenteId gets an empty list, never null.
                        related = new ArrayList();
                    }
                    arrayList.add(new ReporteWithCalificaciones(reporteEntity, related));
                }
                // q() runs only after every row was built.
                roomDatabase.q();
            } finally {
                cursorB.close();
            }
            return arrayList;
        } finally {
            roomDatabase.l();
        }
    }
}

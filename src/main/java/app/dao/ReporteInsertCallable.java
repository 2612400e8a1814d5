package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity;

public final class ReporteInsertCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final ReporteEntity reporte;

    public ReporteInsertCallable(ReporteDaoImpl reporteDaoImpl, ReporteEntity reporteEntity) {
        this.dao = reporteDaoImpl;
        this.reporte = reporteEntity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.get__db();
        // setTransactionSuccessful() runs only after the insert returned. endTransaction() in
        // finally ends the transaction even when the insert throws.
        roomDatabase.beginTransaction();
        try {
            // The row id of the insert is returned boxed.
            long insertedRowId = this.dao.get__insertionAdapterOfReporteEntity().insertAndReturnId(this.reporte);
            roomDatabase.setTransactionSuccessful();
            return Long.valueOf(insertedRowId);
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

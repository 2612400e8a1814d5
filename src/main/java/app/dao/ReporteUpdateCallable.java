package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity;

import kotlin.Unit;

public final class ReporteUpdateCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final ReporteEntity reporte;

    public ReporteUpdateCallable(ReporteDaoImpl reporteDaoImpl, ReporteEntity reporteEntity) {
        this.dao = reporteDaoImpl;
        this.reporte = reporteEntity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.get__db();
        // The update runs in a transaction. setTransactionSuccessful() is reached only after
        // handle() returns, and endTransaction() in finally always ends it.
        roomDatabase.beginTransaction();
        try {
            ReporteEntity reporteEntity = this.reporte;
            // The count handle() returns is ignored, so callers cannot tell how many rows changed.
            this.dao.get__updateAdapterOfReporteEntity().handle(reporteEntity);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ReporteInsertAllCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final List reportes;

    public ReporteInsertAllCallable(ReporteDaoImpl reporteDaoImpl, ArrayList list) {
        this.dao = reporteDaoImpl;
        this.reportes = list;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.get__db();
        // All rows go in inside one transaction. setTransactionSuccessful() is reached only if
        // insert() returns, and endTransaction() in finally always ends it.
        roomDatabase.beginTransaction();
        try {
            this.dao.get__insertionAdapterOfReporteEntity().insert(this.reportes);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

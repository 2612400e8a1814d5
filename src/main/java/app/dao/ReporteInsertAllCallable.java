package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import qc.d_2;

public final class ReporteInsertAllCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final List reportes;

    public ReporteInsertAllCallable(ReporteDaoImpl reporteDaoImpl, ArrayList list) {
        this.dao = reporteDaoImpl;
        this.reportes = list;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // All rows go in inside one transaction. q() is reached only if g() returns, and l() in
        // finally always ends it.
        roomDatabase.c();
        try {
            this.dao.reporteInsertionAdapter.g((List) this.reportes);
            roomDatabase.q();
            return d_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}

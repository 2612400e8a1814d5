package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import entity.ReporteEntity;

import u2.f_2;

public final class ReporteInsertCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final ReporteEntity reporte;

    public ReporteInsertCallable(ReporteDaoImpl reporteDaoImpl, ReporteEntity reporteEntity) {
        this.dao = reporteDaoImpl;
        this.reporte = reporteEntity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // q() runs only after the insert returned. l() in finally ends the transaction even when
        // the insert throws.
        roomDatabase.c();
        try {
            ReporteInsertAdapter reporteInsertAdapter = this.dao.reporteInsertionAdapter;
            // The statement is handed back through d() in finally, even if binding or execution
            // throws.
            f_2 statementA = reporteInsertAdapter.a();
            long jL;
            try {
                reporteInsertAdapter.e(statementA, this.reporte);
                // The long result of A0() is returned boxed.
                jL = statementA.A0();
            } finally {
                reporteInsertAdapter.d(statementA);
            }
            roomDatabase.q();
            return Long.valueOf(jL);
        } finally {
            roomDatabase.l();
        }
    }
}

package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import entity.ReporteEntity;

import qc.d_2;

import u2.f_2;

public final class ReporteUpdateCallable implements Callable {
    public final ReporteDaoImpl dao;
    public final ReporteEntity reporte;

    public ReporteUpdateCallable(ReporteDaoImpl reporteDaoImpl, ReporteEntity reporteEntity) {
        this.dao = reporteDaoImpl;
        this.reporte = reporteEntity;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // The update runs in a transaction. q() is reached only after C() returns, and l() in
        // finally always ends it.
        roomDatabase.c();
        try {
            ReporteUpdateAdapter reporteUpdateAdapter = this.dao.reporteUpdateAdapter;
            ReporteEntity reporteEntity = this.reporte;
            // The statement is released through d() even when binding or C() throws.
            f_2 statementA = reporteUpdateAdapter.a();
            try {
                reporteUpdateAdapter.e(statementA, reporteEntity);
                // The result of C() is ignored, so callers cannot tell how many rows changed.
                statementA.C();
            } finally {
                reporteUpdateAdapter.d(statementA);
            }
            roomDatabase.q();
            return d_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}

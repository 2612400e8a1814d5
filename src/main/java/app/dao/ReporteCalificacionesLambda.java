package app.dao;

import bd.l_2;

import qc.d_2;

import r0.e_2;

public final class ReporteCalificacionesLambda implements l_2 {
    public final CalificacionDao dao;

    public ReporteCalificacionesLambda(CalificacionDao calificacionDao) {
        this.dao = calificacionDao;
    }

    /**
     * Fills relations into p0 in place. It returns the same d_2.a for every call.
     */
    @Override
    public final Object m(Object obj) {
        e_2 p0 = (e_2) obj;
        this.dao.loadRelations(p0);
        return d_2.a;
    }
}

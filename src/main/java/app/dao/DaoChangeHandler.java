package app.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r0.e_2;

/**
 * Adapts loadMensajesPorIncidente to a Function1 so it can be passed as a callback. It always
 * returns Unit.
 */
public final class DaoChangeHandler implements Function1<e_2, Unit> {
    public final ReporteDaoImpl target;

    public DaoChangeHandler(ReporteDaoImpl target) {
        this.target = target;
    }

    @Override
    public Unit invoke(e_2 map) {
        target.loadMensajesPorIncidente(map);
        return Unit.INSTANCE;
    }
}

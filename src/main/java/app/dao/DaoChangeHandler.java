package app.dao;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.collection.LongSparseArray;

/**
 * Adapts the mensaje relation loader of ReporteDaoImpl to a Function1 so it can be passed as a
 * callback. It always returns Unit.
 */
public final class DaoChangeHandler implements Function1<LongSparseArray, Unit> {
    public final ReporteDaoImpl target;

    public DaoChangeHandler(ReporteDaoImpl target) {
        this.target = target;
    }

    @Override
    public Unit invoke(LongSparseArray map) {
        target.__fetchRelationshipmensajeAscomAlvavikMuniciudadanoCordobaDataLocalEntityMensajeEntity(map);
        return Unit.INSTANCE;
    }
}

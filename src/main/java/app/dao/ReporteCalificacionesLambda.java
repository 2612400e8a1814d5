package app.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Wraps the DAO's mensaje relationship fetch as a Kotlin Function1, so it can be passed wherever a
 * function over a LongSparseArray is expected.
 */
public final class ReporteCalificacionesLambda implements Function1 {
    public final ReporteDaoImpl dao;

    public ReporteCalificacionesLambda(ReporteDaoImpl calificacionDao) {
        this.dao = calificacionDao;
    }

    /**
     * Fills relations into p0 in place. It returns Unit.INSTANCE for every call.
     */
    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any argument that is not a LongSparseArray.
        LongSparseArray p0 = (LongSparseArray) obj;
        this.dao.__fetchRelationshipmensajeAscomAlvavikMuniciudadanoCordobaDataLocalEntityMensajeEntity(p0);
        return Unit.INSTANCE;
    }
}

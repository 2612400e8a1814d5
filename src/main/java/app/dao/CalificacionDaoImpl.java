/*
 * Implements the suspend methods of CalificacionDao from Java, taking an explicit Continuation and
 * handing each body to CoroutinesRoom.execute. Writes go through the insert adapter inside a
 * transaction. Reads bind the incident id into a pooled RoomSQLiteQuery and let
 * SatisfactionFetchCallable produce a Calificacion. That Calificacion is then copied field by
 * field into a CalificacionEntity.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;
import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity;
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room access to the calificacion table: the insert adapter writes a rating, and
 * SatisfactionFetchCallable reads the first rating of an incident.
 */
public final class CalificacionDaoImpl implements CalificacionDao {
    public final RoomDatabase database;
    public final Converters converters;
    public final CalificacionInsertAdapter calificacionInsertionAdapter;

    public CalificacionDaoImpl(AppDatabase database) {
        this.database = database;
        this.converters = new Converters();
        this.calificacionInsertionAdapter = new CalificacionInsertAdapter(this, database);
    }

    @Override
    public Object insertCalificacion(final CalificacionEntity calificacion, Continuation<? super Unit> continuation) {
        // Passing true marks the work as transactional, so Room runs it on its transaction
        // executor.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                // If the insert throws, setTransactionSuccessful is skipped and the finally block
                // rolls the write back.
                calificacionInsertionAdapter.insert(calificacion);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }

    @Override
    public Object getByIncidenteId(long incidenteId, Continuation<? super CalificacionEntity> continuation) {
        // The 1 is the number of bind arguments. acquire takes the query object from Room's shared
        // pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM calificacion WHERE incidente_id = ?", 1);
        query.bindLong(1, incidenteId);
        SatisfactionFetchCallable fetch = new SatisfactionFetchCallable(this, query);
        // Passing false means a plain read with no transaction. The cancellation signal lets a
        // cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), () -> {
            Calificacion c = fetch.call();
            // No matching row gives null, which the caller receives as the nullable result.
            return c == null ? null : new CalificacionEntity(c.getLocalId(), c.getServerId(), c.getFecha(),
                    c.getNivelSatisfaccion(), c.getImagen(), c.getObservaciones(), c.getIncidenteId());
        }, continuation);
    }
}

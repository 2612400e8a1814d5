/*
 * Reads and writes mensaje rows for coroutine callers. Each write builds a Callable that opens its
 * own transaction, and CoroutinesRoom.execute runs it on Room's transaction executor;
 * observeByReporteId instead returns a Flow that reruns MensajeQueryCallable whenever the mensaje
 * table changes. The adapters and the shared UPDATE statement are created once here and reused by
 * every call, and the adapters reach the Converters instance through this object.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.alvavik.municiudadano_cordoba.data.local.Converters;
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class MensajeDaoImpl implements MensajeDao {
    /**
     * Shared with the mensaje adapters and MensajeQueryCallable, which read it through their dao
     * field before calling Converters' static date methods.
     */
    public final Converters converter;
    public final RoomDatabase database;
    public final MensajeInsertAdapter insertAdapter;
    public final MensajeReplaceAdapter replaceAdapter;
    public final MarkMensajesReadStatement markReadStatement;

    public MensajeDaoImpl(AppDatabase database) {
        this.converter = new Converters();
        this.database = database;
        this.insertAdapter = new MensajeInsertAdapter(this, database);
        this.replaceAdapter = new MensajeReplaceAdapter(this, database);
        new MensajeUpdateAdapter(this, database);
        this.markReadStatement = new MarkMensajesReadStatement(database);
    }

    @Override
    public final Object insertMensajes(final ArrayList<MensajeEntity> mensajes, Continuation<? super Unit> continuation) {
        // MensajeInsertAllCallable writes through replaceAdapter, so a list entry whose key
        // already exists overwrites that row instead of aborting.
        MensajeInsertAllCallable callable = new MensajeInsertAllCallable(this, mensajes);
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object markReadByReporteId(final long reporteId, Continuation<? super Unit> continuation) {
        Callable<Unit> callable = new Callable<Unit>() {
            @Override
            public final Unit call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it goes back to the pool whether the update succeeds or throws.
                SupportSQLiteStatement stmt = markReadStatement.acquire();
                stmt.bindLong(1, reporteId);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    markReadStatement.release(stmt);
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Flow observeByReporteId(long reporteId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM mensaje WHERE reporteId = ? ORDER BY fecha DESC", 1);
        query.bindLong(1, reporteId);
        // Room watches these tables; any write to mensaje reruns the query and the Flow emits the
        // new list, newest fecha first.
        String[] tableNames = { "mensaje" };
        MensajeQueryCallable callable = new MensajeQueryCallable(this, query);
        return CoroutinesRoom.createFlow(this.database, false, tableNames, callable);
    }

    @Override
    public final Object insertMensaje(final MensajeEntity mensaje, Continuation<? super Long> continuation) {
        Callable<Long> callable = new Callable<Long>() {
            @Override
            public final Long call() {
                database.beginTransaction();
                try {
                    // Single rows go through the REPLACE adapter too, so a mensaje with an
                    // existing localId replaces the stored one, and a localId of 0 gets a new key.
                    SupportSQLiteStatement stmt = replaceAdapter.acquire();
                    long rowId;
                    try {
                        replaceAdapter.bind(stmt, mensaje);
                        // executeInsert returns the SQLite rowid of the inserted row, which is the
                        // value the suspend call resumes with.
                        rowId = stmt.executeInsert();
                    } finally {
                        replaceAdapter.release(stmt);
                    }
                    database.setTransactionSuccessful();
                    return rowId;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}

/*
 * Writes a whole list of mensaje rows in one transaction for MensajeDaoImpl.insertMensajes.
 */
package app.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class MensajeInsertAllCallable implements Callable<Unit> {
    public final MensajeDaoImpl dao;
    public final List mensajes;

    public MensajeInsertAllCallable(MensajeDaoImpl dao, ArrayList mensajes) {
        this.dao = dao;
        this.mensajes = mensajes;
    }

    @Override public Unit call() {
        MensajeDaoImpl daoImpl = this.dao;
        RoomDatabase database = daoImpl.database;
        database.beginTransaction();
        try {
            // Uses the REPLACE adapter, so an existing key overwrites its row; any failure skips
            // setTransactionSuccessful and the finally rolls back the whole list.
            daoImpl.replaceAdapter.insert(this.mensajes);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Callable that inserts a list of calificacion entities through the DAO's insertion adapter when
 * call() runs, and returns Unit once the list is committed.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CalificacionInsertAllCallable implements Callable {
    public final CalificacionDaoImpl dao;
    public final List items;

    public CalificacionInsertAllCallable(CalificacionDaoImpl calificacionDao, ArrayList list) {
        this.dao = calificacionDao;
        this.items = list;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // The whole list is inserted in one transaction. setTransactionSuccessful() is skipped if
        // insert() throws, and endTransaction() always runs.
        roomDatabase.beginTransaction();
        try {
            // If any item fails, the exception leaves the transaction unmarked, so rows already
            // inserted from this list are rolled back as well.
            this.dao.calificacionInsertionAdapter.insert(this.items);
            roomDatabase.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            roomDatabase.endTransaction();
        }
    }
}

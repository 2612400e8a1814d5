/*
 * Inserts every record of the held list as one transaction, for GeoPointDaoImpl.insertPoints to
 * hand to Room.
 */
package app.dao;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class GeoPointInsertAllCallable implements Callable<Unit> {
    public final GeoPointDaoImpl dao;
    public final List points;

    public GeoPointInsertAllCallable(GeoPointDaoImpl dao, ArrayList points) {
        this.dao = dao;
        this.points = points;
    }

    @Override public Unit call() {
        GeoPointDaoImpl daoImpl = this.dao;
        RoomDatabase database = daoImpl.database;
        database.beginTransaction();
        try {
            // If any row fails, setTransactionSuccessful is skipped and the endTransaction in
            // finally rolls back the whole batch, so points is written all or nothing.
            daoImpl.insertAdapter.insert(this.points);
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }
}

/*
 * Saves a list of GeoPointRecord rows from a coroutine: insertPoints wraps the list in a
 * GeoPointInsertAllCallable, which writes it through this object's insertAdapter inside one
 * transaction on the database held here.
 */
package app.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;

import com.alvavik.municiudadano_cordoba.data.local.entity.GeoPointRecord;

/**
 * Writes geopoint rows through the insertPoints method it implements.
 */
public final class GeoPointDaoImpl implements GeoPointDao {
    public final RoomDatabase database;
    public final GeoPointInsertAdapter insertAdapter;

    public GeoPointDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new GeoPointInsertAdapter(database);
    }

    @Override
    public final Object insertPoints(final ArrayList<GeoPointRecord> points, Continuation<? super Unit> continuation) {
        GeoPointInsertAllCallable callable = new GeoPointInsertAllCallable(this, points);
        // The true flag tells Room the block runs in a transaction, so Room dispatches it on its
        // transaction executor while the caller suspends.
        return CoroutinesRoom.execute(this.database, true, callable, continuation);
    }
}

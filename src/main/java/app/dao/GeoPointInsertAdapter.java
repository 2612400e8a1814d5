/*
 * Supplies Room with the insert SQL for the geopoint table and binds one GeoPointRecord's four
 * fields to it, in column order.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.entity.GeoPointRecord;

public final class GeoPointInsertAdapter extends EntityInsertionAdapter<GeoPointRecord> {
    public GeoPointInsertAdapter(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores NULL when id is 0, letting SQLite assign the key; OR ABORT makes a
        // clashing key fail the statement.
        return "INSERT OR ABORT INTO `geopoint` (`id`,`latitud`,`longitud`,`barrio_id`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, GeoPointRecord value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.latitud);
        stmt.bindDouble(3, value.longitud);
        stmt.bindLong(4, value.barrioId);
    }
}

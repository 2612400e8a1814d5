/*
 * Supplies Room's insert statement for barrio rows; bind writes id and descripcion to the two
 * placeholders in column order.
 */
package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioEntity;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class BarrioInsertAdapter extends EntityInsertionAdapter<BarrioEntity> {
    public BarrioInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes inserting an id that already exists fail rather than overwrite the stored
        // row.
        return "INSERT OR ABORT INTO `barrio` (`id`,`descripcion`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BarrioEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.descripcion);
    }
}

/*
 * Supplies Room's insert statement for usuario rows; bind writes id, nombre, apellido and dni to
 * the four placeholders in column order.
 */
package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity;

import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class UsuarioInsertAdapter extends EntityInsertionAdapter<UsuarioEntity> {
    public UsuarioInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means that inserting an existing id removes the old row and writes the new
        // one, unlike the OR ABORT inserts used for barrio and calificacion.
        return "INSERT OR REPLACE INTO `usuario` (`id`,`nombre`,`apellido`,`dni`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, UsuarioEntity entity) {
        statement.bindLong(1, entity.id);
        statement.bindString(2, entity.nombre);
        statement.bindString(3, entity.apellido);
        statement.bindString(4, entity.dni);
    }
}

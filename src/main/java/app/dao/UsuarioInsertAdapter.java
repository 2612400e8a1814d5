package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import entity.Usuario2;

import p2.c_2;

import u2.f_2;

public final class UsuarioInsertAdapter extends c_2 {
    public UsuarioInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        // OR REPLACE: a row that conflicts on a unique key, such as id, is replaced, not rejected.
        return "INSERT OR REPLACE INTO `usuario` (`id`,`nombre`,`apellido`,`dni`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(f_2 statement, Object o) {
        Usuario2 entity = (Usuario2) o;
        statement.f0(1, entity.id);
        // nombre, apellido and dni are bound without null checks.
        statement.r0(entity.nombre, 2);
        statement.r0(entity.apellido, 3);
        statement.r0(entity.dni, 4);
    }
}

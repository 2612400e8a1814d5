package app.dao;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

import entity.Barrio2;

import p2.c_2;

import u2.f_2;

public final class BarrioInsertAdapter extends c_2 {
    public BarrioInsertAdapter(final AppDatabase appDatabase) {
        super(appDatabase, 1);
    }

    @Override
    public final String c() {
        // OR ABORT: a duplicate key fails this insert instead of replacing the existing barrio.
        return "INSERT OR ABORT INTO `barrio` (`id`,`descripcion`) VALUES (?,?)";
    }

    @Override
    public final void e(f_2 statement, Object o) {
        Barrio2 entity = (Barrio2) o;
        statement.f0(1, entity.id);
        // descripcion is bound without a null check.
        statement.r0(entity.descripcion, 2);
    }
}

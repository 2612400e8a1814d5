package app.dao;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import qc.d_2;

public final class CalificacionInsertAllCallable implements Callable {
    public final CalificacionDao dao;
    public final List items;

    public CalificacionInsertAllCallable(CalificacionDao calificacionDao, ArrayList list) {
        this.dao = calificacionDao;
        this.items = list;
    }

    @Override
    public final Object call() {
        RoomDatabase roomDatabase = this.dao.database;
        // The whole list is inserted in one transaction. q() is skipped if g() throws, and l()
        // always runs.
        roomDatabase.c();
        try {
            this.dao.calificacionInsertionAdapter.g((List) this.items);
            roomDatabase.q();
            return d_2.a;
        } finally {
            roomDatabase.l();
        }
    }
}

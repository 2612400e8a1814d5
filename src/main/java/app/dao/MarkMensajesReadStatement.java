/*
 * Holds the reusable UPDATE that sets leido to 1 on each unread mensaje row whose reporteId equals
 * the single bound parameter.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

public final class MarkMensajesReadStatement extends SharedSQLiteStatement {
    public MarkMensajesReadStatement(AppDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "UPDATE mensaje SET leido = 1 WHERE leido = 0 AND reporteId = ?";
    }
}

/*
 * Reusable Room statement that deletes the reporte whose id the caller binds to its single
 * placeholder. An id that is not present deletes nothing.
 */
package app.dao;

import androidx.room.SharedSQLiteStatement;

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase;

public final class ReporteDeleteStatement extends SharedSQLiteStatement {
    public ReporteDeleteStatement(final AppDatabase appDatabase) {
        super(appDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM reporte WHERE id = ?";
    }
}

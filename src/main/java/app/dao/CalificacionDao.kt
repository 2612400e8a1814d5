/*
 * A Room DAO for ratings, where a rating is written whole and read back by incident id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity

@Dao
interface CalificacionDao {
    /**
     * A rating whose key already exists replaces the stored row whole, comentario and fecha
     * included.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCalificacion(calificacion: CalificacionEntity)

    /**
     * Returns null when the incident has no stored rating. If several rows match, only the first
     * is returned.
     */
    @Query("SELECT * FROM calificacion WHERE incidente_id = :incidenteId")
    suspend fun getByIncidenteId(incidenteId: Long): CalificacionEntity?
}

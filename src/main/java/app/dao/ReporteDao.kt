/*
 * Declares data access for the reporte table: replacing inserts, lookups by id and by incidenteId,
 * a full update, a delete by id, and two Flows of ReporteWithCalificaciones limited to rows that
 * have imagenes. getByIncidenteId and getPendientes are plain blocking functions; the rest suspend
 * or return a Flow.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteWithCalificaciones
import kotlinx.coroutines.flow.Flow

@Dao
interface ReporteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertReporte(reporte: ReporteEntity): Long

    @Query("SELECT * FROM reporte WHERE id = :id")
    suspend fun getById(id: Long): ReporteEntity?

    @Query("SELECT * FROM reporte WHERE incidenteId = :incidenteId")
    fun getByIncidenteId(incidenteId: Long): ReporteEntity? // Devuelve null si no lo encuentra

    @Update
    suspend fun updateReporte(reporte: ReporteEntity)

    @Query("SELECT * FROM reporte WHERE imagenes IS NOT NULL ORDER BY fecha DESC")
    fun getAll(): Flow<List<ReporteWithCalificaciones>>

    /**
     * Selects rows with estado -3 in ascending id order and returns an empty list when none match.
     */
    @Query("SELECT * FROM reporte WHERE estado = -3 ORDER BY id ASC")
    fun getPendientes(): ArrayList<ReporteEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(reportes: ArrayList<ReporteEntity>)

    @Query("SELECT * FROM reporte WHERE imagenes IS NOT NULL ORDER BY fecha_actualizacion DESC LIMIT 3")
    fun observeConImagenes(): Flow<List<ReporteWithCalificaciones>>

    @Query("DELETE FROM reporte WHERE id = :id")
    suspend fun deleteById(id: Long)
}

package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Messages are read by the local report they belong to (reporteId), newest fecha first, and the
 * flow emits again after changes to mensaje. InsertMensaje returns the rowid written.
 */
@Dao
interface MensajeDao {

    // Observa los mensajes de un reporte en tiempo real
    @Query("SELECT * FROM mensaje WHERE reporteId = :reporteId ORDER BY fecha DESC")
    fun observeByReporteId(reporteId: Long): Flow<List<MensajeEntity>>

    // Inserta un mensaje
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMensaje(mensaje: MensajeEntity): Long

    // Inserta una lista de mensajes
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMensajes(mensajes: ArrayList<MensajeEntity>)

    // Marca como leidos todos los mensajes de un reporte
    @Query("UPDATE mensaje SET leido = 1 WHERE leido = 0 AND reporteId = :reporteId")
    suspend fun markReadByReporteId(reporteId: Long)
}

package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import kotlinx.coroutines.flow.Flow

/**
 * Message reads come oldest fecha first, and the flow emits again after changes to mensaje.
 * InsertMensaje returns the rowid written.
 */
@Dao
interface MensajeDao {

    // Observa los mensajes de un incidente en tiempo real
    @Query("SELECT * FROM mensaje WHERE incidenteId = :incidenteId ORDER BY fecha ASC")
    fun observeByIncidenteId(incidenteId: Long): Flow<List<MensajeEntity>>

    // Inserta un mensaje
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMensaje(mensaje: MensajeEntity): Long

    // Inserta una lista de mensajes
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMensajes(mensajes: ArrayList<MensajeEntity>)

    // Elimina todos los mensajes de un incidente
    @Query("DELETE FROM mensaje WHERE incidenteId = :incidenteId")
    suspend fun deleteByIncidenteId(incidenteId: Long)
}

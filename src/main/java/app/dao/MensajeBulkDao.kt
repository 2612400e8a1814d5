/*
 * Declares a suspending bulk insert of messages in which a row with a clashing key replaces the
 * stored one.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity

@Dao
interface MensajeBulkDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMensajes(mensajes: ArrayList<MensajeEntity>)
}

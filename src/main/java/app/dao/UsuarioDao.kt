package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvavik.municiudadano_cordoba.data.local.entity.Usuario2

@Dao
interface UsuarioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsuario(usuario: Usuario2)

    /**
     * No filter. Returns the first row the table yields, or null when it is empty.
     */
    @Query("SELECT * FROM usuario")
    suspend fun getUsuario(): Usuario2?
}

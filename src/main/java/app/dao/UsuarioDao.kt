/*
 * Declares how the user row is stored: a replacing insert, and a read that returns the first
 * usuario row or null.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity

@Dao
interface UsuarioDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUsuario(usuario: UsuarioEntity)

    @Query("SELECT * FROM usuario")
    suspend fun getUsuario(): UsuarioEntity?
}

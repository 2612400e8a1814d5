/*
 * Saves a UsuarioEntity and reads back a domain Usuario, which may be null; both calls suspend.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Usuario
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity

interface UsuarioDataSource {
    suspend fun saveUsuario(user: UsuarioEntity)
    suspend fun getUsuario(): Usuario?
}

package com.alvavik.municiudadano_cordoba.data.repository

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.domain.model.Usuario
import app.datasource.UsuarioDataSource
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity

class UsuarioRepoImpl(private val db: AppDatabase) : UsuarioDataSource {

    /**
     * Builds the domain Usuario from the stored row, or null when no user is stored.
     */
    override suspend fun getUsuario(): Usuario? {
        val usuario = db.usuarioDao().getUsuario() ?: return null
        return Usuario(usuario.nombre, usuario.apellido, usuario.dni)
    }

    override suspend fun saveUsuario(usuario: UsuarioEntity) {
        db.usuarioDao().insertUsuario(usuario)
    }
}

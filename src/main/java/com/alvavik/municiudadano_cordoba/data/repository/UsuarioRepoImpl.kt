package com.alvavik.municiudadano_cordoba.data.repository

import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.domain.model.Usuario
import app.datasource.UsuarioDataSource
import entity.UsuarioEntity

class UsuarioRepoImpl(private val db: AppDatabase) : UsuarioDataSource {

    /**
     * Builds the domain Usuario from the stored row, copying only nombreUsuario, nombre and
     * apellido.
     */
    override suspend fun get(): Usuario {
        val usuario = db.usuarioDao().getUsuario()
        return Usuario(usuario.nombreUsuario, usuario.nombre, usuario.apellido)
    }

    override suspend fun saveUsuario(usuario: UsuarioEntity) {
        db.usuarioDao().insertUsuario(usuario)
    }
}

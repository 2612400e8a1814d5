package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The signed-in user, the one row of the usuario table. */
@Entity(tableName = "usuario")
data class UsuarioEntity(
    @JvmField @PrimaryKey val id: Int,
    @JvmField val nombre: String,
    @JvmField val apellido: String,
    @JvmField val dni: String
)

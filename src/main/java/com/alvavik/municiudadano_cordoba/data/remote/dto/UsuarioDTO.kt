/*
 * Plain data holder pairing a user id with name, surname and dni.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class UsuarioDTO(
    var id: Int,
    var nombre: String,
    var apellido: String,
    var dni: String

)

/*
 * Holds a user's first name, surname and dni as plain mutable strings.
 */
package com.alvavik.municiudadano_cordoba.domain.model

data class Usuario(
    var nombre: String,
    var apellido: String,
    var dni: String
)

/*
 * Sealed base that requires a Long id and a nullable address.
 */
package com.alvavik.municiudadano_cordoba.domain.model

sealed class Identificador {
    abstract val id: Long
    abstract val direccion: String?
}

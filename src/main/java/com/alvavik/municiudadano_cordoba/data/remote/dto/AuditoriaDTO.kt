/*
 * Holds one list of strings, adjuntos, as an immutable value object.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class AuditoriaDTO(
    val adjuntos: List<String>
)

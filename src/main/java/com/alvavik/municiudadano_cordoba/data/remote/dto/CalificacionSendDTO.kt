/*
 * Bundles a required score with optional survey, incident and remarks; resuelto defaults to true.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class CalificacionSendDTO(
    val encuestaId: Long?,
    val incidenteId: Long?,
    val resuelto: Boolean = true,
    val puntaje: Int,
    val observaciones: String?
)

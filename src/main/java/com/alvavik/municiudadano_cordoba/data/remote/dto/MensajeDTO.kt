package com.alvavik.municiudadano_cordoba.data.remote.dto

/**
 * A plain class, not a data class, so its instances compare by reference.
 */
class MensajeDTO(
    val id: Long,
    val mensaje: String,
    val incidenteId: Long
)

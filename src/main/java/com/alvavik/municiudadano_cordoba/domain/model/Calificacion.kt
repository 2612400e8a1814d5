package com.alvavik.municiudadano_cordoba.domain.model

import java.util.Date

/**
 * Objeto Calificacion
 **/
data class Calificacion(
    var localId: Int = 0,
    var serverId: Long? = null, // ID del server
    var fecha: Date = Date(),
    var nivelSatisfaccion: Int = 0,
    var imagen: String? = null,
    var observaciones: String? = null,
    var incidenteId: Long?
)

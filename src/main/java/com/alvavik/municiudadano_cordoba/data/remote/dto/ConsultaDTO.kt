/*
 * Groups a Long timestamp, area and type ids, coordinates and an optional address.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class ConsultaDTO(
    val fechaAlta: Long,
    val areaServicioId: Int,
    val tipoIncidenteId: Int,
    val latitud: Double,
    val longitud: Double,
    val direccion: String?
)

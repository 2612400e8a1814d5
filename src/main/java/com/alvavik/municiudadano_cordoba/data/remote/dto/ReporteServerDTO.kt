/*
 * Holds one report as exchanged with the server: its filing time, area and incident type ids,
 * coordinates, optional attachment lists and ids, status, flags and an optional score.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class ReporteServerDTO(
    val fechaAlta: Long,
    val areaServicioId: Int,
    val tipoIncidenteId: Int,
    val observaciones: String?,
    val latitud: Double,
    val longitud: Double,
    val ciudadanoXIncidenteAdjuntos: List<String>?,
    val auditoriaAdjuntos: List<String>?,
    val direccion: String?,
    val incidenteId: Long?,
    val denunciaId: Long?,
    val estadoId: Int,
    val esApoyo: Boolean,
    val esDuplicada: Boolean,
    val puntaje: Int?
)

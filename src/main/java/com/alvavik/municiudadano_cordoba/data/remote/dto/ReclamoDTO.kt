/*
 * Carries the same fields as InspeccionDTO minus nomenclaturaProvincial and numeroCuenta: area and
 * type ids, coordinates with radius, optional notes and location references.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class ReclamoDTO(
    val fechaAlta: Long,
    val areaServicioId: Int,
    val tipoIncidenteId: Int,
    val observaciones: String?,
    val latitud: Double,
    val longitud: Double,
    val identificadorId: Long?,
    val direccion: String?,
    val barrioId: Long?,
    val radio: Double
)

/*
 * Carries incident fields: service area and type ids, optional notes, coordinates with a radius,
 * and optional identifier, address and barrio references.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class InspeccionDTO(
    val fechaAlta: Long,
    val areaServicioId: Int,
    val tipoIncidenteId: Int,
    val observaciones: String?,
    val latitud: Double,
    val longitud: Double,
    val identificadorId: Long?,
    val direccion: String?,
    val barrioId: Long?,
    val radio: Double,
    val nomenclaturaProvincial: String?,
    val numeroCuenta: List<Long>?
)

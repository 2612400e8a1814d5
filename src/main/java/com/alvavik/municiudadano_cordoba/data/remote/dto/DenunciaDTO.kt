/*
 * Carries a Long timestamp, area and type ids, coordinates and parcel account numbers, while
 * observations, cadastral designation and barrioId may each be null.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class DenunciaDTO(
    val fechaAlta: Long,
    val areaServicioId: Int,
    val tipoIncidenteId: Int,
    val observaciones: String?,
    val latitud: Double,
    val longitud: Double,
    val cuentasDeParcela: List<Long>,
    val nomenclaturaCatastralDeParcela: String?,
    val barrioId: Long?
)

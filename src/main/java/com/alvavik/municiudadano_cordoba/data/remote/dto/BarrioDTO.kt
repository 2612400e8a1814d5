/*
 * Pairs a numeric id and description with an ordered list of GeoPointDTO coordinates.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class BarrioDTO(
    val id: Long,
    val descripcion: String,
    val ubicaciones: List<GeoPointDTO>
)

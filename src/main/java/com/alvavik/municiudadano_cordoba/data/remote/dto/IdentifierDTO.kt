/*
 * Holds an identifier with its address, geo points and an optional list of structure entries.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class IdentifierDTO(
    val idIdentificador: Long,
    val descripcion: String,
    val direccion: String,
    val geolocalizaciones: List<GeoPointDTO>,
    val estructura: List<EstructuraDTO>?
) {
    /**
     * Declared inner, so each instance needs an enclosing IdentifierDTO to be created.
     */
    inner class EstructuraDTO(
        val id: Long,
        val descripcion: String,
    )
}

/*
 * The server's detail of one incident. Area, type and state arrive as nested objects that each
 * carry only an id.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class ReporteServerDetailDTO(
    val idIncidente: Long,
    val fechaAlta: Long,
    val direccion: String,
    val latitud: Double,
    val longitud: Double,
    val observaciones: String,
    val areaServicio: ServiceAreaDTO,
    val tipoIncidente: IncidentTypeDTO,
    val estado: StateDTO,
    val adjuntoIncidente: List<String>,
){
    /**
     * These are inner classes, so each one needs an enclosing ReporteServerDetailDTO instance to be
     * created and holds a reference to it.
     */
    inner class ServiceAreaDTO(
        val areaId: Int
    )

    inner class IncidentTypeDTO(
        val id: Int
    )
    inner class StateDTO(
        val id: Int
    )
}

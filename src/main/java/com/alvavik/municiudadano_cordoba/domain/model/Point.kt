/*
 * A map point that is Serializable and an Identificador, with an optional enum naming who looks
 * after it.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import java.io.Serializable

/**
 * A point on the map a report can name: a lamp post or a traffic light. responsable is who looks
 * after it; none means the city.
 */
data class Point(
    override val id: Long,
    override val direccion: String? = null,
    val descripcion: String? = null,
    val latitud: Double = 0.0,
    val longitud: Double = 0.0,
    val responsable: Responsable? = null
) : Identificador(), Serializable {

    /**
     * Java serializes enum constants by name, so renaming a constant breaks reading Points that
     * were serialized earlier.
     */
    enum class Responsable {
        MUNICIPALIDAD_CBA,
        GOBIERNO_DE_LA_PROVINCIA_DE_CORDOBA,
        ESTADO_NACIONAL_ARGENTINO
    }
}

/*
 * Loads one rating by id from the rating data source and copies its fields into a domain
 * Calificacion.
 */
package com.alvavik.municiudadano_cordoba.domain.usescases.calificacion

import app.datasource.RatingDataSource
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion

class GetCalificacionUseCase(private val calificacionRepo: RatingDataSource) {
    suspend operator fun invoke(id: Long): Calificacion? {
        // If the source has no entry for the id, the method returns null and builds nothing.
        val calificacion = calificacionRepo.getRating(id) ?: return null
        return Calificacion(
            localId = calificacion.localId, serverId = calificacion.serverId, fecha = calificacion.fecha,
            nivelSatisfaccion = calificacion.nivelSatisfaccion, imagen = calificacion.imagen,
            observaciones = calificacion.observaciones, incidenteId = calificacion.incidenteId
        )
    }
}

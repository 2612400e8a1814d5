package com.alvavik.municiudadano_cordoba.domain.usescases.calificacion

import app.datasource.RatingDataSource
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion

class GetCalificacionUseCase(private val calificacionRepo: RatingDataSource) {
    suspend operator fun invoke(id: Long): Calificacion? {
        // Null when no rating exists for the id; a stored rating without reporteId throws
        // NullPointerException at the !! below.
        val calificacion = calificacionRepo.getRating(id) ?: return null
        return Calificacion(
            puntaje = calificacion.puntaje, comentario = calificacion.comentario, fecha = calificacion.fecha,
            reporteId = calificacion.reporteId!!
        )
    }
}

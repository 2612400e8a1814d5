package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import entity.CalificacionEntity

interface RatingDataSource {
    /**
     * Takes the domain model but returns the entity. getRating returns null when there is none.
     */
    suspend fun submitRating(calificacion: Calificacion)
    suspend fun getRating(reporteId: Long): CalificacionEntity?
    suspend fun deleteRating(id: Long)
}

package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import com.alvavik.municiudadano_cordoba.data.local.entity.Calificacion2 as CalificacionEntity

interface RatingDataSource {
    /**
     * Takes the domain model but returns the entity. getRating returns the stored rating once the
     * server knows it, deleteRating the stored rating as it is; both give null when there is none.
     */
    suspend fun submitRating(calificacion: Calificacion)
    suspend fun getRating(reporteId: Long): CalificacionEntity?
    suspend fun deleteRating(id: Long): CalificacionEntity?
}

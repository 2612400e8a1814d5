package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity

interface RatingDataSource {
    /**
     * Takes the domain model but returns the entity. getRating returns the stored rating of an
     * incident, fetchByReporte the stored rating once the server knows it (with its serverId); both
     * give null when there is none.
     */
    suspend fun submitRating(calificacion: Calificacion)
    suspend fun getRating(reporteId: Long): CalificacionEntity?
    suspend fun fetchByReporte(id: Long): CalificacionEntity?
}

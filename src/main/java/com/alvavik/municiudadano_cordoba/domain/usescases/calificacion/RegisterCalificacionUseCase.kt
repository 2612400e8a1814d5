package com.alvavik.municiudadano_cordoba.domain.usescases.calificacion

import app.datasource.RatingDataSource
import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.Reporte

class RegisterCalificacionUseCase(private val reporteRepo: ReporteRepository,
                                  private val calificacionRepo: RatingDataSource) {
    suspend operator fun invoke(reporte: Reporte, calificacion: Calificacion) {
        // Marks the caller's Reporte as CALIFICADO. The report record is saved with that state
        // before the rating is submitted.
        reporte.estado = Estado.CALIFICADO
        reporteRepo.deleteReporteRecord(reporte)
        calificacionRepo.submitRating(calificacion)
    }
}

/*
 * Builds both use cases eagerly over one shared repository; each forwards a single repository call
 * without changing its result.
 */
package usecases

import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import kotlinx.coroutines.flow.Flow

/**
 * The report use cases of the detail screen (kind 0: a report's state history) and of the history
 * screen (kind 1: all stored reports), over the report repository.
 */
class LocationUseCaseProvider(val reporteRepository: ReporteRepository, val kind: Int) {
    val historicoUseCase = HistoricoUseCase(reporteRepository)
    val reportes = ReportesUseCase(reporteRepository)

    class HistoricoUseCase(private val reporteRepository: ReporteRepository) {
        // Suspends for as long as the repository call does.
        suspend fun getHistorico(reporte: Reporte): List<HistoricoReporte> =
            reporteRepository.getHistoricoReporte(reporte)
    }

    class ReportesUseCase(private val reporteRepository: ReporteRepository) {
        /**
         * Returns the repository's flow itself; collecting it, and on which dispatcher, is up to
         * the caller.
         */
        fun getAll(): Flow<List<Reporte>> = reporteRepository.getAll()
    }
}

/*
 * Wraps the report repository in a use case whose execute hands back the repository's stream of
 * all reports unchanged; the use case is built with the provider and shares its repository.
 */
package usecases

import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import kotlinx.coroutines.flow.Flow

/**
 * The report use cases of the home screen (kind 0) and of sending a report (kind 1), over the
 * report repository: config streams the stored reports; reporteRepository sends one.
 */
class UseCaseProvider(val reporteRepository: ReporteRepository, val kind: Int) {
    val config = GetReportesUseCase(reporteRepository)

    class GetReportesUseCase(private val reporteRepository: ReporteRepository) {
        fun execute(): Flow<List<Reporte>> = reporteRepository.getAll()
    }
}

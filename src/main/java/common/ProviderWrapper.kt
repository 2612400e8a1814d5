/*
 * Wraps a repository held as Any and dispatches on its runtime type. Callers must pass a delegate
 * of the kind each call expects.
 */
package common

import app.datasource.ReporteDataSource
import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.domain.model.Reporte

/**
 * A use case over one repository, given to view models by ViewModelFactories. Over the report
 * repository it reads a report; over the message source it marks a report's messages as read.
 * View models that need another call take the repository itself from delegate.
 */
class ProviderWrapper(val delegate: Any) {

    /**
     * The cast throws ClassCastException when delegate is not a ReporteRepository.
     */
    suspend fun getReporte(id: Long): Reporte = (delegate as ReporteRepository).getReporte(id)

    /** The report with this id (report repository), or null after the message source's work. */
    suspend operator fun invoke(id: Long): Reporte? = when (delegate) {
        is ReporteRepository -> delegate.getReporte(id)
        is ReporteDataSource -> {
            delegate.markMensajesRead(id)
            null
        }
        else -> throw IllegalStateException("No use case over ${delegate.javaClass.name}")
    }
}

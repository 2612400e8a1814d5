/*
 * Ignores each emitted Boolean; on each emission it reads the report id from the detail's
 * calification arguments, then navigates to the rating wizard with that id.
 */
package reporte

import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.CalificationArgsProvider
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailFragment
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailFragmentDirections
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import kotlinx.coroutines.flow.FlowCollector

/** "Calificar" on the detail opens the rating wizard (graph calification) for the detail's report. */
class CalificarEventsCollector(private val fragment: ReporteDetailFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The provider is built and invoked anew for each event, so the id is read fresh each
        // time.
        val reporteId = CalificationArgsProvider(fragment)().getLong("reporteId")
        fragment.navigateSafely(ReporteDetailFragmentDirections.actionReporteDetailToCalification(reporteId))
    }
}

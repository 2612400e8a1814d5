/*
 * Reacts to each Boolean from a flow by copying the fifth screen's images and observations into
 * the shared report view model and saving both in its saved state. It then sends the report; the
 * emitted value itself is not read.
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate5DataCollector(private val fragment: ReporteCreate5Fragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.reporteCreateViewModel.apply {
            imagenes = fragment.getReporte5ViewModel().imagenes.value.toList()
            savedState["imagenes"] = imagenes
            observaciones = fragment.getReporte5ViewModel().observaciones.value
            savedState["observaciones"] = observaciones
            sendReporte()
        }
    }
}

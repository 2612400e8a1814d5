/*
 * Receives each TipoReclamo picked on ReporteCreate8Fragment and stores it in the shared
 * reporteCreateViewModel. It then navigates to the fourth screen with the stored area and type.
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate8Fragment
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate8TipoCollector(
    private val fragment: ReporteCreate8Fragment
) : FlowCollector<TipoReclamo?> {

    override suspend fun emit(reclamo: TipoReclamo?) {
        fragment.apply {
            reporteCreateViewModel.tipoReclamo = reclamo
            // Both values are read back with !!. A null reclamo, or an area left unset by an
            // earlier step, throws NullPointerException and no navigation happens.
            val area = reporteCreateViewModel.area!!
            val tipoReclamo = reporteCreateViewModel.tipoReclamo!!
            navigateSafely(
                ActionReporteCreate8ToReporteCreate4(
                    area = area,
                    tipoReclamo = tipoReclamo
                )
            )
        }
    }
}

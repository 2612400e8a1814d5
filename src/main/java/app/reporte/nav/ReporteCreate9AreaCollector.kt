/*
 * Receives each Area picked on ReporteCreate9Fragment, saves it in reporteCreateViewModel, and
 * then chooses the next navigation from that area.
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate9Fragment
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate9AreaCollector(
    private val fragment: ReporteCreate9Fragment
) : FlowCollector<Area> {

    override suspend fun emit(area: Area) {
        fragment.apply {
            reporteCreateViewModel.area = area
            navigateSafely(
                when (area) {
                    // These two areas stay on this screen through ActionReporteCreate9Self, paired
                    // with the fixed ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP type. Any other area
                    // goes to the third screen carrying only the area.
                    Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS,
                    Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS -> ActionReporteCreate9Self(
                        area = area,
                        tipoReclamo = TipoReclamo.ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP
                    )
                    else -> ActionReporteCreate9ToReporteCreate3(area = area)
                }
            )
        }
    }
}

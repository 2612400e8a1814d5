/*
 * Reacts to an emitted Area by storing it with the view model's setArea and then navigating from
 * ReporteCreate1Fragment to the screen that area needs.
 */
package app.reporte.nav

import androidx.navigation.ActionOnlyNavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate1Fragment
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import kotlinx.coroutines.flow.FlowCollector

class AreaSelectionCollector<T>(private val fragment: ReporteCreate1Fragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val area = value as Area
        fragment.reporteCreateViewModel.setArea(area)
        // Four areas go to reporteCreate3, RECOLECCION_RESIDUOS uses an argument-less action,
        // ARBOLADO_GENERAL goes to reporteCreate9 with TipoReclamo.DESCONOCIDO, and any other
        // area, for example a newly added enum value, falls to reporteCreate2.
        val directions = when (area) {
            Area.BALDIOS, Area.PLAZAS, Area.CALLES, Area.VIA_PUBLICA ->
                ReporteCreate1ToReporteCreate3Action(area)

            Area.RECOLECCION_RESIDUOS ->
                ActionOnlyNavDirections(R.id.action_reporteCreate1_to_recoleccionResiduos)

            Area.ARBOLADO_GENERAL ->
                ReporteCreate1ToReporteCreate9Action(area, TipoReclamo.DESCONOCIDO)
            else ->
                ActionReporteCreate1ToReporteCreate2(area)
        }
        fragment.navigateSafely(directions)
    }
}

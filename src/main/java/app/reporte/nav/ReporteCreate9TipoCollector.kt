/*
 * Receives each TipoReclamo picked on ReporteCreate9Fragment, saves it in reporteCreateViewModel,
 * and picks the next navigation. The listed types go to the ActionReporteCreate9ToArbolado action,
 * some of them rewriting the saved area first. All other types go to the fourth screen with the
 * saved area and type. The whole when is evaluated, including its area updates, before
 * navigateSafely is called.
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate9Fragment
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate9TipoCollector(
    private val fragment: ReporteCreate9Fragment
) : FlowCollector<TipoReclamo> {

    override suspend fun emit(reclamo: TipoReclamo) {
        fragment.apply {
            reporteCreateViewModel.tipoReclamo = reclamo

            navigateSafely(
                when (reclamo) {
                    // These six types send the fixed ARBOLADO_VEREDA_MAL_ESTADO_TEMP instead of
                    // reclamo, while the view model still holds the chosen reclamo.
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_TRONCO_GAJOS_RAMAS,
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_TRONCO_GAJOS_RAMAS,
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SECO,
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_SECO,
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_MOVIMIENTO_TIERRA,
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_MOVIMIENTO_TIERRA -> ActionReporteCreate9ToArbolado(
                        tipoReclamo = TipoReclamo.ARBOLADO_VEREDA_MAL_ESTADO_TEMP)

                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION,
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_OBSTRUCCION_PASO -> ActionReporteCreate9ToArbolado(tipoReclamo = reclamo)

                    // This type also overwrites the saved area, so later steps see
                    // ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS whatever area was picked before.
                    TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_BAJAS -> {
                        reporteCreateViewModel.area = Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS
                        ActionReporteCreate9ToArbolado(tipoReclamo = reclamo)
                    }
                    // This works like the branch above, but the area becomes
                    // ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS.
                    TipoReclamo.ARBOLADO_PODA_RAMAS_ALTAS_FRENTISTA_TEMP,
                    TipoReclamo.ARBOLADO_PODA_RAMAS_ALTAS_VECINO_TEMP -> {
                        reporteCreateViewModel.area = Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS
                        ActionReporteCreate9ToArbolado(tipoReclamo = reclamo)
                    }
                    else -> {
                        // This needs an area saved earlier, for example by
                        // ReporteCreate9AreaCollector. If none was set, !! throws
                        // NullPointerException and nothing is navigated.
                        val area = reporteCreateViewModel.area!!
                        val tipoReclamo = reporteCreateViewModel.tipoReclamo!!
                        ActionReporteCreate9ToReporteCreate4(
                            area = area,
                            tipoReclamo = tipoReclamo
                        )
                    }
                }
            )
        }
    }
}

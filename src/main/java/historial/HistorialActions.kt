/*
 * Navigation directions out of the report history screen; each pairs a graph action id with the
 * argument bundle its destination reads.
 */
package historial

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

/** A report row's card opens the report's detail (the global action, app.di.ReporteDetailAction). */
typealias ReporteDetalleAction = app.di.ReporteDetailAction

/** A report row's action opens the report's messages. */
data class ReporteAccionAction(val reporteId: Long) : NavDirections {
    override val actionId: Int get() = R.id.action_reporteHistorialFragment_to_mensajesFragment
    /**
     * The key is the argument name the destination looks the id up by.
     */
    override val arguments: Bundle get() = bundleOf("reporteId" to reporteId)
}

/** The filter button opens the estado filter (FiltersDialogFragment) on the estado shown. */
data class ActionReporteHistorialToDetail(val estadoId: Int) : NavDirections {
    override val actionId: Int get() = R.id.action_reporteHistorialFragment_to_filtersDialogFragment
    /**
     * Same rule: "estadoId" must match the dialog's argument name.
     */
    override val arguments: Bundle get() = bundleOf("estadoId" to estadoId)
}

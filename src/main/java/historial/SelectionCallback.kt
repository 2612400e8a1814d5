/*
 * Ignores the emitted Boolean: each emission sends back whatever estado the dialog's view model
 * holds at that moment.
 */
package historial

import androidx.fragment.app.viewModels
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.fragments.FiltersDialogFragment
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.FilterDialogViewModel
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackStackResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * A selection in the filter dialog: the estado chosen goes back to the screen below (saved state
 * "estado", which the history list filters by) and the dialog closes.
 */
class SelectionCallback(private val dialog: FiltersDialogFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // viewModels() makes a new Lazy, but its value comes from the dialog's ViewModelStore, so
        // this is the dialog's own instance.
        val estado = dialog.viewModels<FilterDialogViewModel>().value.estadoFlow.value
        dialog.setBackStackResult(estado, "estado")
        dialog.dismiss()
    }
}

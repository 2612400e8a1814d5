/*
 * Turns each ResultState from a server call into UI on ReporteCreate4Fragment: ResultLoading opens
 * internetDialog, ResultError shows a long snackbar with a generic server error, and every other
 * state is ignored.
 */
package app.reporte.nav

import com.google.android.material.snackbar.Snackbar
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment
import kotlinx.coroutines.flow.FlowCollector
import state.ResultState

class ServerResponseCollector<T>(private val fragment: ReporteCreate4Fragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws ClassCastException for any non-ResultState value before a branch is
        // chosen.
        when (value as ResultState) {
            ResultState.ResultLoading -> {
                // The dialog is shown only while it is not added, so repeated loading states do not
                // show it again.
                if (!fragment.internetDialog.value.isAdded) {
                    fragment.internetDialog.value.show(fragment.parentFragmentManager, "")
                }
            }
            is ResultState.ResultError -> {
                Snackbar
                    .make(fragment.binding.root, R.string.server_generic_error,
                        Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }
    }
}

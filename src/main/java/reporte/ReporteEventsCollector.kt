/*
 * Shows each emitted state as a long toast: InternetError gets the no-connection text, and every
 * other state, ResultLoading included, gets the history error.
 */
package reporte

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.alvavik.municiudadano_cordoba.R
import kotlinx.coroutines.flow.FlowCollector
import state.ResultState

/** The detail's load errors as toasts: no connection, or the history could not be read. */
class ReporteEventsCollector(private val fragment: Fragment) : FlowCollector<ResultState> {
    override suspend fun emit(value: ResultState) {
        val message = when (value) {
            ResultState.InternetError -> R.string.sin_conexion
            else -> R.string.detalle_error_historico
        }
        // requireContext() needs the fragment attached when the event arrives.
        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
    }
}

/*
 * Shows or hides the fragment's progress dialog as a Boolean loading flag arrives from a flow.
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate5LoadingCollector(private val fragment: ReporteCreate5Fragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(it: Boolean) {
        fragment.progressDialog.value.apply {
            // False only dismisses a dialog that is currently showing; true shows it through the
            // activity's fragment manager.
            if (!it && isShowing)
                dismiss(false, false)
            else if (it)
                show(
                    fragment.requireActivity().supportFragmentManager,
                    ""
                )
        }
    }
}

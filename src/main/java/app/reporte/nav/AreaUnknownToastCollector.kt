/*
 * Shows a short centered toast with the area_recoleccion_desconocida string each time the
 * collected flow emits, using a ReporteCreate4Fragment's context.
 */
package app.reporte.nav

import android.view.Gravity
import android.widget.Toast
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment
import kotlinx.coroutines.flow.FlowCollector

class AreaUnknownToastCollector<T>(
    private val fragment: ReporteCreate4Fragment
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast only enforces a Boolean; its value is ignored, so true and false both lead to
        // the toast.
        value as Boolean
        val toast = Toast
            .makeText(fragment.requireContext(), R.string.area_recoleccion_desconocida,
                Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}

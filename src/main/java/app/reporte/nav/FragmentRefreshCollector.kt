/*
 * On each emitted Boolean, asks the ReporteCreate4Fragment to run updateParcelaPolygons; the value
 * only has to be a Boolean, otherwise the cast throws.
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment
import kotlinx.coroutines.flow.FlowCollector

class FragmentRefreshCollector<T> (private val fragment: ReporteCreate4Fragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as Boolean
        fragment.updateParcelaPolygons()
    }
}

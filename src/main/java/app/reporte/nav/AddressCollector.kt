/*
 * Flow collector that copies each emitted address string, null included, into the fragment's
 * shareViewModel field and its saved state under "direccion".
 */
package app.reporte.nav

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ArboladoFragment
import kotlinx.coroutines.flow.FlowCollector

class AddressCollector(
    private val fragment: ArboladoFragment
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        fragment.shareViewModel.apply {
            direccion = value
            savedState.set("direccion", value)
        }
    }
}

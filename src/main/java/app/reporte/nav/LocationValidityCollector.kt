/*
 * Handles the location check of ReporteCreate4Fragment: a true value copies the parcelas,
 * selection, typed address and position into the shared view model and its savedState, calls
 * searchBarrio and navigates on; a false value shows a red sliding snackbar with the
 * invalid-location message.
 */
package app.reporte.nav

import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.material.snackbar.Snackbar
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import kotlinx.coroutines.flow.FlowCollector

class LocationValidityCollector<T>(private val fragment: ReporteCreate4Fragment) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val validLocation = value as Boolean
        if (validLocation) {
            with(fragment) {
                sharedViewModel.apply {
                    // Null when the parcelas flow holds no list; the same array is written to
                    // savedState under the matching key.
                    parcelas = viewModel.parcelasFlow.value?.toTypedArray()
                    savedState["parcelas"] = parcelas
                    identificador = viewModel.selectedFlow.value
                    savedState["identificador"] = identificador
                    // All four values are stored in the shared model before navigating away.
                    direccion = binding.inputField.text.toString()
                    savedState["direccion"] = direccion
                    // Qualified with fragment because inside apply an unqualified position would
                    // resolve to the shared view model's own position.
                    position = fragment.position
                    savedState["position"] = position
                    // Runs after all four values are saved and before navigation is requested.
                    searchBarrio()
                    fragment.navigateSafely(
                        when (area) {
                            Area.RECOLECCION_RESIDUOS ->
                                ActionOnlyNavDirections(R.id.action_reporteCreate4_to_recoleccionResiduos2)
                            else -> {
                                ReporteCreate4ToReporteCreate5Action(null)
                            }
                        }
                    )
                }
            }
        } else {
            val snackbar = Snackbar.make(fragment.binding.root, R.string.mensaje_ubicacion_invalida,
                Snackbar.LENGTH_SHORT)
            snackbar.setBackgroundTint(ContextCompat.getColor(fragment.requireContext(), R.color.redDark))
            snackbar.animationMode = Snackbar.ANIMATION_MODE_SLIDE
            snackbar.show()
        }
    }
}

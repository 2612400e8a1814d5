/*
 * Displays the waste-collection report form. Its fields are bound to a view model shared by the
 * whole create_reporte navigation graph. The selected collection area comes from that shared
 * state. The date text, the location icon and the next button each hand off to helpers inherited
 * from the base fragment.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import app.databinding.ReporteCreateBinding
import reporte.BaseRecoleccionFragment

class RecoleccionResiduosFragment2 : BaseRecoleccionFragment(R.layout.fragment_recoleccion_residuos2) {
    lateinit var binding: ReporteCreateBinding
    /**
     * Scoping to the graph lets this screen read state that earlier steps stored, such as
     * identificador.
     */
    private val viewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ReporteCreateBinding.bind(view).apply {
            viewModel = this@RecoleccionResiduosFragment2.viewModel
            // Earlier steps must have stored an AreaRecoleccion in identificador, because this
            // cast throws otherwise.
            areaRecoleccion = this@RecoleccionResiduosFragment2.viewModel.identificador as AreaRecoleccion

            tvText13.setOnClickListener { triggerDatePicker() }

            ivIcon2.setOnClickListener {
                // The location icon goes through the base class's permission check and does not
                // read the location directly.
                checkGpsPermissionAndBuild()
            }

            btnNext.setOnClickListener {
                validateFormAndNavigate()
            }
        }
    }
}

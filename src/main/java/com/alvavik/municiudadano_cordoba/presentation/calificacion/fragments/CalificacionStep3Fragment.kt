/*
 * The third screen of the rating wizard offers three ways forward: restart the rating, continue to
 * step 4, or open the report's detail. All three read the view model that is shared across the
 * calification graph, so they see the report and photo path stored by earlier steps. The system
 * back action leads to the same report detail as the third button.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.navGraphViewModels
import app.databinding.AbstractCalificationBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels.CalificationViewModel
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackPressedAction

class CalificacionStep3Fragment : Fragment(R.layout.fragment_calificacion_step3) {

    companion object {
        /**
         * This step's value for the view model's selectedPage.
         */
        const val INDEX = 2
    }

    // Shared across the calification graph, created with this fragment's default factory
    val viewModel: CalificationViewModel by navGraphViewModels(R.id.calification) { defaultViewModelProviderFactory }

    /**
     * Set in onViewCreated; reading it earlier throws because it is lateinit.
     */
    private lateinit var binding: AbstractCalificationBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binds to the view that the constructor's layout already inflated, and sets model so the
        // layout's expressions can read the view model.
        binding = AbstractCalificationBinding.bind(view).apply {
            model = viewModel
            firstButton.setOnClickListener {
                navigateSafely(CalificacionStep3FragmentDirections.actionCalificacionStep3Fragment2ToCalificacion())
            }
            secondButton.setOnClickListener {
                // The rating was sent on step 2: this reports the problem again, once the report
                // is loaded.
                val reporte = viewModel.reporte.value ?: return@setOnClickListener
                // Passes the loaded report and the photo path, which stays null if no photo was
                // added.
                navigateSafely(CalificacionStep3FragmentDirections.actionCalificacionStep3Fragment2ToCalificacionStep4Fragment(reporte, viewModel.commentExtra))
            }
            thirdButton.setOnClickListener {
                navigateSafely(CalificacionStep3FragmentDirections.actionCalificacionStep3FragmentToReporteDetail(viewModel.reporteId))
            }
        }

        // Back leads to the report detail instead of popping to step 2, the same destination as
        // thirdButton.
        setBackPressedAction {
            navigateSafely(CalificacionStep3FragmentDirections.actionCalificacionStep3FragmentToReporteDetail(viewModel.reporteId))
        }
    }
}

/*
 * Shows the last step of report creation: it binds the layout to the view model shared across the
 * create_reporte graph, so earlier steps' data can appear here, and sends the user home from
 * either the button or a back press.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.navGraphViewModels
import app.reporte.nav.ReporteCreate6FragmentBase
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackPressedAction
import app.databinding.ReportCreateBinding

class ReporteCreate6Fragment :
    ReporteCreate6FragmentBase(R.layout.fragment_reporte_create6) {
    /**
     * Scoping to the create_reporte graph means every step in that graph gets the same instance,
     * kept while the graph stays on the back stack.
     */
    private val shareViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte){
        defaultViewModelProviderFactory
    }
    companion object {
        const val defaultValue = 0
    }


    override fun onViewCreated(view: View) {

        ReportCreateBinding.bind(view).run {
            viewModel = shareViewModel
            // Without a lifecycle owner, LiveData used in binding expressions would not refresh
            // the view.
            lifecycleOwner = viewLifecycleOwner

            this.btnVerReporte.setOnClickListener {
                navigateSafely(
                    ActionOnlyNavDirections(R.id.action_global_home)
                )

            }
        }

        // Back goes home instead of returning to the previous creation step.
        setBackPressedAction {
            navigateSafely(ActionOnlyNavDirections(R.id.action_global_home))
        }
    }
}

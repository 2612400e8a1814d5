/*
 * Lists reportes through a view model bound into the layout and turns user actions into
 * navigation. The filter button opens a destination with the current estado id. Each row's detail
 * or action click navigates with that reporte's id. An Estado handed back under the "estado" key
 * replaces the view model's filter.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_historial.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import adapters.ReporteActions
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels.ReporteHistorialViewModel
import com.alvavik.municiudadano_cordoba.utils.navigation.getSavedStateFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import app.databinding.ReporteHistorialBinding
import historial.ActionReporteHistorialToDetail
import historial.BaseFragment
import historial.ReporteAccionAction
import historial.ReporteDetalleAction

class ReporteHistorialFragment : BaseFragment(R.layout.fragment_reporte_historial),
    ReporteActions.ClickHandler {

    val historialViewModel by viewModels<ReporteHistorialViewModel>()

    /**
     * Assigned in onViewCreated before the saved-state observer is registered, because that
     * observer reads it.
     */
    private lateinit var binding: ReporteHistorialBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ReporteHistorialBinding.bind(view).apply {
            viewModel = historialViewModel
            lifecycleOwner = viewLifecycleOwner
            toolbar.setupWithNavController(findNavController())
            fabFilter.setOnClickListener {
                // The id is read at click time, so the destination always gets the filter in force
                // at that moment.
                navigateSafely(ActionReporteHistorialToDetail(historialViewModel.estadoFilter.value.id))
            }
            recyclerView.setHasFixedSize(true)
            // The fragment itself handles row clicks, which arrive in onReporteDetail or
            // onReporteAction.
            recyclerView.adapter = ReporteActions(
                clickHandler = this@ReporteHistorialFragment
            )
        }
        // An estado handed back through the saved state becomes the filter; the list goes back to the top
        getSavedStateFlow<Estado>(this, "estado")?.observe(viewLifecycleOwner) { estado ->
            historialViewModel.estadoFilter.value = estado
            binding.recyclerView.scrollToPosition(DEFAULT_INDEX)
        }
    }

    override fun onReporteDetail(reporte: Reporte) {
        navigateSafely(ReporteDetalleAction(reporte.id))
    }

    override fun onReporteAction(reporte: Reporte) {
        navigateSafely(ReporteAccionAction(reporte.id))
    }

    companion object {

        /**
         * Position 0, the first row of the list.
         */
        const val DEFAULT_INDEX = 0
    }
}

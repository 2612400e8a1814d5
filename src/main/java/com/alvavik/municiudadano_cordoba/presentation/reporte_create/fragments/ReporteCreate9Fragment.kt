/*
 * Shows step nine of the report-creation flow. Once the view exists, it binds the layout to a
 * screen-scoped view model, hooks the toolbar to navigation, picks a question title from the area
 * passed in the navigation arguments, and starts collecting two flows from that view model. A
 * second view model is scoped to the create_reporte navigation graph, so it lives as long as that
 * graph and any fragment asking for it with that graph id gets the same instance.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import databinding.FragmentReporteCreate9Binding
import app.reporte.nav.ReporteCreate9AreaCollector
import app.reporte.nav.ReporteCreate9FragmentArgs
import app.reporte.nav.ReporteCreate9FragmentBase
import app.reporte.nav.ReporteCreate9TipoCollector
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate9ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow

class ReporteCreate9Fragment :
    ReporteCreate9FragmentBase(R.layout.fragment_reporte_create9) {

    private val navArgs: ReporteCreate9FragmentArgs by navArgs()

    /**
     * Assigned only in onViewCreated, so reading it before the view is created throws.
     */
    private lateinit var binding: FragmentReporteCreate9Binding

    // Shared with the other steps of the create_reporte navigation graph
    val reporteCreateViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) {
        defaultViewModelProviderFactory
    }

    private val reporteCreate9ViewModel: ReporteCreate9ViewModel by viewModels()

    override fun onViewCreated(view: View) {
        binding = FragmentReporteCreate9Binding.bind(view).apply {
            // Lets the layout's binding expressions read the step's view model.
            viewModel = reporteCreate9ViewModel
        }

        binding.toolbar.setupWithNavController(findNavController())

        // Several areas share one question title, and any area not listed here gets an empty
        // title.
        binding.tvTitle.text = when (navArgs.area)
        {
            Area.SEMAFOROS_LUZ_APAGADA, Area.SEMAFOROS_LUZ_INTERMITENTE, Area.SEMAFOROS_LUZ_TRABADA -> getString(R.string.semaforo_pregunta_titulo_1)
            Area.SEMAFOROS_COLUMNA_ROTA -> getString(R.string.semaforo_pregunta_titulo_2)

            Area.ARBOLADO_GENERAL, Area.ARBOLADO_PODA_RAMAS_ALTURA_TEMP -> getString(R.string.arbolado_pregunta_titulo_1)
            Area.ARBOLADO_VEREDA_MAL_ESTADO, Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA, Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS, Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS -> getString(R.string.arbolado_pregunta_titulo_2)
            Area.ARBOLADO_PODA_RAMAS_TEMP -> getString(R.string.arbolado_pregunta_titulo_3)

            else -> ""
        }

        // Each flow gets its own collector, built with this fragment.
        collectLifecycleFlow(this, reporteCreate9ViewModel.tipoReclamoFlow, ReporteCreate9TipoCollector(this))

        collectLifecycleFlow(this, reporteCreate9ViewModel.areaFlow, ReporteCreate9AreaCollector(this))

    }

    companion object
    {
        const val zeroValue = 0
    }

}

/*
 * Runs the first report-creation screen and can skip it. When the navigation arguments carry a
 * non-zero associated report id, the fragment moves straight to step five with the given image
 * while it is created. Otherwise it binds its layout to a view model of its own, wires the toolbar
 * to navigation and collects the area flow. The flow's values go to a selection collector for as
 * long as the lifecycle allows.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import app.databinding.ReporteCreate1Binding
import androidx.navigation.ui.setupWithNavController
import app.reporte.nav.AreaSelectionCollector
import reporte.BaseReporteCreate1Fragment
import app.reporte.nav.ReporteCreate1FragmentArgs
import app.reporte.nav.ReporteCreate1ToReporteCreate5Action

/**
 * Fragmento para crear un Reporte.
 */
class ReporteCreate1Fragment : BaseReporteCreate1Fragment(R.layout.fragment_reporte_create1) {
    private val navArgs: ReporteCreate1FragmentArgs by navArgs()

    /**
     * This view model belongs to the create_reporte graph, so every step inside that graph reads
     * and writes the same instance.
     */
    val reporteCreateViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) { defaultViewModelProviderFactory }

    /**
     * Unlike the shared model, this view model lives only as long as this fragment.
     */
    private val reporteCreate1ViewModel: ReporteCreate1ViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A value of 0 means no associated report. For example, an id of 42 jumps to step five
        // with navArgs.imagen. The check sits in onCreate, so the jump happens before any view is
        // built.
        if (navArgs.reporteAsociadoId != 0L) {
            navigateSafely(ReporteCreate1ToReporteCreate5Action(navArgs.imagen))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is used only inside this block and is not stored.
        ReporteCreate1Binding.bind(view).apply {
            viewModel = reporteCreate1ViewModel
            toolbar.setupWithNavController(findNavController())
        }

        // AreaSelectionCollector receives this fragment, so it can act on each area that the flow
        // emits.
        collectLifecycleFlow(flow = reporteCreate1ViewModel.areaFlow, AreaSelectionCollector(this))
    }
}

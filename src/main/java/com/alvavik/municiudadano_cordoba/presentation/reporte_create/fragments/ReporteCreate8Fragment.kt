/*
 * Shows one confirmation step of the report-creation flow. Its subtitle follows the claim type
 * chosen earlier, and two cards set the area before moving on. A view model shared across the
 * create_reporte graph carries tipoReclamo and area between steps. A view model local to this
 * screen feeds the layout binding and the flow collected at the end.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import com.alvavik.municiudadano_cordoba.R
import app.databinding.BaseReporteCreate8Binding
import app.reporte.nav.ReporteCreate8FragmentBase
import app.reporte.nav.ReporteCreate8TipoCollector
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import app.reporte.nav.ActionReporteCreate8ToReporteCreate3
import app.reporte.nav.ActionReporteCreate8ToReporteCreate4
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate8ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow

class ReporteCreate8Fragment :
    ReporteCreate8FragmentBase(R.layout.fragment_reporte_create8) {

    /**
     * Scoped to the create_reporte graph, so every step in that graph reads and writes the same
     * instance, and earlier choices are still present here.
     */
    val reporteCreateViewModel: ReporteCreateViewModel by navGraphViewModels(
        R.id.create_reporte
    ) {
        defaultViewModelProviderFactory
    }
    /**
     * Scoped to this fragment alone, so its state is rebuilt whenever the fragment is.
     */
    private val reporteCreate8ViewModel: ReporteCreate8ViewModel by viewModels()

    private lateinit var binding: BaseReporteCreate8Binding

    override fun onViewCreated(view: View) {
        binding = BaseReporteCreate8Binding.bind(view).apply {
            viewModel = reporteCreate8ViewModel
            // Using the view's lifecycle rather than the fragment's stops bound updates once the
            // view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }

        binding.toolbar.setupWithNavController(findNavController())

        // Any other type, and null, leaves the subtitle empty. For example, BALDIO_CERRAMIENTO
        // shows confirmacion_motivo_baldios_2.
        binding.subtitleText.text = when (reporteCreateViewModel.tipoReclamo) {
            TipoReclamo.BALDIO_MANTENIMIENTO -> getString(R.string.confirmacion_motivo_baldios_1)
            TipoReclamo.BALDIO_CERRAMIENTO -> getString(R.string.confirmacion_motivo_baldios_2)
            TipoReclamo.VIA_PUBLICA_YUYOS -> getString(R.string.confirmacion_motivo_yuyos)
            TipoReclamo.ALUMBRADO_PLAZA_APAGADA -> getString(R.string.confirmacion_motivo_alumbrado_1)
            TipoReclamo.ALUMBRADO_SECTOR_APAGADO -> getString(R.string.confirmacion_motivo_alumbrado_2)
            else -> ""
        }

        // The two yuyos cards (VIA_PUBLICA_YUYOS). On the sidewalk: a vía pública report, on to the
        // map with the type of step 3. On a plot of land: a baldío report, whose types step 3 lists.
        binding.cardOption5.setOnClickListener {
            reporteCreateViewModel.setArea(Area.VIA_PUBLICA)
            // The tipoReclamo!! throws if no type was set in an earlier step.
            navigateSafely(ActionReporteCreate8ToReporteCreate4(reporteCreateViewModel.area!!, reporteCreateViewModel.tipoReclamo!!))
        }

        binding.cardOption6.setOnClickListener {
            reporteCreateViewModel.setArea(Area.BALDIOS)
            navigateSafely(ActionReporteCreate8ToReporteCreate3(reporteCreateViewModel.area!!))
        }

        // Runs after the binding and both listeners are in place.
        collectLifecycleFlow(reporteCreate8ViewModel.tipoReclamoFlow, ReporteCreate8TipoCollector(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

/*
 * Shows the Arbolado step of the report-creation flow. It binds the layout, picks an info text
 * from the shared view model's area and the navigated complaint type, and wires the next and back
 * buttons. Locations from ArboladoViewModel are stored in the shared view model and trigger an
 * address lookup whose results go to AddressCollector. A non-null result from the shared view
 * model schedules report sending and returns home, while selectTipoReclamo turns a temporary
 * complaint type into a final one.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import com.google.android.gms.maps.model.LatLng
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.workmanagers.SendReportesWorker
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_ALTAS
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_BAJAS
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_CONSULTA_VECINO_RAMAS_ALTAS
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_VECINO_OBSTRUCCION_PASO
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ArboladoViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import app.databinding.TipoReclamoBinding
import html.HtmlTextFormatter
import app.reporte.nav.AddressCollector
import app.reporte.nav.ArboladoFragmentArgs
import reporte.ReporteBaseFragment

class ArboladoFragment : ReporteBaseFragment(R.layout.fragment_arbolado) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    private val navArgs: ArboladoFragmentArgs by navArgs()
    private lateinit var binding: TipoReclamoBinding
    /**
     * Scoped to the create_reporte navigation graph, so the position and tipoReclamo written here
     * are seen by the other fragments of that graph.
     */
    val shareViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) { defaultViewModelProviderFactory }
    private val arboladoViewModel: ArboladoViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = TipoReclamoBinding.bind(view)

        binding.tipoReclamo = navArgs.tipoReclamo

        binding.toolbar.setupWithNavController(findNavController())


        // Chooses the subtitle text from the area, refined by the navigated type. For example,
        // PROBLEMA_RAMAS_ALTAS with CONSULTA_PROBLEMAS_CABLEADO gives info_arbolado_4, and any
        // other type gives info_arbolado_7. Areas not listed give null.
        val descriptionResourceId = when (shareViewModel.area) {
            Area.ARBOLADO_VEREDA_MAL_ESTADO -> R.string.info_arbolado_1
            Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA -> R.string.info_arbolado_2
            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS -> if (navArgs.tipoReclamo == ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO) R.string.info_arbolado_4 else R.string.info_arbolado_7
            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS -> if (navArgs.tipoReclamo == ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_BAJAS) R.string.info_arbolado_5 else R.string.info_arbolado_6
            // Three-way case: CONSULTA_FRENTISTA_RAMAS_ALTAS gives info_arbolado_7,
            // VECINO_OBSTRUCCION_PASO gives info_arbolado_6, and every other type gives
            // info_arbolado_5.
            Area.ARBOLADO_PODA_RAMAS_TEMP -> if (navArgs.tipoReclamo == ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_ALTAS) R.string.info_arbolado_7
            else if (navArgs.tipoReclamo == ARBOLADO_VEREDA_VECINO_OBSTRUCCION_PASO) R.string.info_arbolado_6 else R.string.info_arbolado_5
            else -> null
        }

        // When no resource was chosen, getString is skipped and an empty string is formatted
        // instead.
        binding.tvSubtitle.text = HtmlTextFormatter.format(descriptionResourceId?.let { getString(it) } ?: "")

        binding.btnNext.setOnClickListener {
            navigateSafely(
                ActionOnlyNavDirections(R.id.action_arboladoFragment_to_summaryFragment)
            )
        }

        binding.btnBack.setOnClickListener { findNavController().navigateUp() }

        // Without this movement method, links inside tvDescription would render but not respond to
        // taps.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()

        // collectLatest cancels handling of an older location when a newer one arrives, and null
        // emissions are ignored.
        collectLatestLifecycleFlow(arboladoViewModel.locationFlow) { location ->
            if (location != null) {
                val position = LatLng(location.latitude, location.longitude)
                shareViewModel.position = position
                // Also stored under the "position" key in savedState, alongside the plain field.
                shareViewModel.savedState["position"] = position
                // The lookup's output arrives through addressFlow, collected below.
                arboladoViewModel.searchDireccion(position)
            }
        }
        // Uses the non-latest collector, so each address emission is passed to AddressCollector.
        collectLifecycleFlow(arboladoViewModel.addressFlow, AddressCollector(this))

        collectLatestLifecycleFlow(shareViewModel.resultFlow) { result ->
            if (result != null) {
                // Sending is scheduled before leaving, so the report is queued even though this
                // screen is popped by the global home action.
                SendReportesWorker.Scheduler.scheduleSending(requireContext())
                navigateSafely(ActionOnlyNavDirections(R.id.action_global_home))
            }
        }
    }


    /**
     * Acts only when the shared tipoReclamo is one of the two TEMP values; any other value is left
     * untouched, so a second call does nothing. For example, FRENTISTA_TEMP becomes
     * CONSULTA_FRENTISTA_RAMAS_ALTAS when isVecino is true and FRENTISTA_SOLICITUD_INSPECCION when
     * it is false.
     */
    fun selectTipoReclamo(isVecino: Boolean) {
        when (shareViewModel.tipoReclamo) {
            TipoReclamo.ARBOLADO_PODA_RAMAS_ALTAS_VECINO_TEMP -> {
                shareViewModel.tipoReclamo =
                    if (isVecino) ARBOLADO_VEREDA_CONSULTA_VECINO_RAMAS_ALTAS else ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION
            }

            TipoReclamo.ARBOLADO_PODA_RAMAS_ALTAS_FRENTISTA_TEMP -> {
                shareViewModel.tipoReclamo =
                    if (isVecino) ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_ALTAS else ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
            }

            else -> {}
        }
    }


}

/*
 * Drives the fifth step of report creation: it shows the report's photos, lets the user add more
 * or move on, and reacts to the outcome of sending. Two view models cooperate here.
 * ReporteCreateViewModel is shared by the screens of the create_reporte graph and holds the
 * report, its area, its type, the loading state and the send result. ReporteCreate5ViewModel
 * belongs to this screen alone and holds its image list. Images arrive either as a fragment result
 * or through saved state, and both paths feed addImage, while the result flow decides which worker
 * to schedule before moving to the next screen.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import app.reporte.nav.ActionReporteCreate5ToReporteCreate7
import app.reporte.nav.ReporteCreate5DataCollector
import app.reporte.nav.ReporteCreate5FragmentBase
import app.reporte.nav.ReporteCreate5LoadingCollector
import app.reporte.nav.ReporteCreate5PhotoHintCollector
import app.reporte.nav.ReporteCreate5ResultCollector
import app.ui.adapters.ImageAdapter
import app.ui.dialogs.LoadingDialog
import app.databinding.ReporteCreateFragmentBinding
import androidx.fragment.app.setFragmentResultListener
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.workmanagers.CheckEstadoReporteWorker
import com.alvavik.municiudadano_cordoba.data.workmanagers.SendReportesWorker
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate5ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.getSavedStateFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackPressedAction

class ReporteCreate5Fragment : ReporteCreate5FragmentBase(R.layout.fragment_reporte_create5) {

    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ReporteCreateFragmentBinding

    /**
     * Scoped to the create_reporte graph, so this instance and the report data in it are shared
     * with the other screens of that graph and outlive this fragment.
     */
    val reporteCreateViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) {
        defaultViewModelProviderFactory
    }

    /**
     * Scoped to this fragment, unlike the shared model above, so its image list belongs to this
     * screen only.
     */
    val viewModel: ReporteCreate5ViewModel by viewModels()

    /**
     * A Lazy holder rather than a delegated property, so users read progressDialog.value, and the
     * dialog is only built on that first read.
     */
    val progressDialog = lazy { LoadingDialog() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ReporteCreateFragmentBinding.bind(view)
        binding.setViewModel(reporteCreateViewModel)
        binding.setViewModel5(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setupWithNavController(findNavController())

        binding.rvItems.adapter = ImageAdapter()

        binding.btnNext.setOnClickListener { navigateNext() }

        // The image and the button start the same next-step logic.
        binding.ivFirst.setOnClickListener { navigateNext() }

        // Back goes home when the shared model has a nonzero reporteAsociadoId, and otherwise just
        // pops this screen.
        setBackPressedAction {
            val areaId = reporteCreateViewModel.reporteAsociadoId
            if (areaId != 0L) {
                navigateSafely(ActionOnlyNavDirections(R.id.action_global_home))
            } else {
                findNavController().popBackStack()
            }
        }

        // Only a bundle whose first key is "imagePath" is taken as a new image; other results sent
        // under "DATA" are ignored.
        setFragmentResultListener("DATA") { _: String, bundle: Bundle ->
            val result = bundle.keySet()
            if (result.firstOrNull() == "imagePath") {
                val imagePath = bundle.getString("imagePath")!!
                viewModel.addImage(imagePath)
            }
        }

        collectLifecycleFlow(viewModel.sendFlow, ReporteCreate5DataCollector(this@ReporteCreate5Fragment))
        collectLifecycleFlow(viewModel.emptyFlow, ReporteCreate5PhotoHintCollector(this@ReporteCreate5Fragment))
        collectLifecycleFlow(reporteCreateViewModel.loadingFlow, ReporteCreate5LoadingCollector(this@ReporteCreate5Fragment))
        // The status is matched by ordinal, and a null status gives a null ordinal, which falls to
        // the no-op branch.
        collectLatestLifecycleFlow(reporteCreateViewModel.resultFlow) { status ->
            // Los casos siguen el orden de declaración de SendingReportStatus
            when (status?.ordinal) {
                // Ordinals 1 and 2 need the shared report to be set, since a status check for it
                // is scheduled before moving on.
                1, 2 -> {

                    // Programar la verificación del estado del reporte
                    CheckEstadoReporteWorker.Scheduler.schedule(
                        requireContext(), reporteCreateViewModel.reporte!!
                    )

                    // Navegación segura a la siguiente pantalla
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.action_reporteCreate5_to_reporteCreate6)
                    )
                }

                // Ordinal 3 moves on without scheduling any work.
                3 -> {
                    navigateSafely(
                        ActionOnlyNavDirections(R.id.action_reporteCreate5_to_reporteCreate6)
                    )
                }

                // Ordinal 0 queues the pending-send work instead of a status check, then moves on
                // like the other cases.
                0 -> {

                    // Programar el envío pendiente de reportes
                    SendReportesWorker.Scheduler.scheduleSending(requireContext())

                    navigateSafely(
                        ActionOnlyNavDirections(R.id.action_reporteCreate5_to_reporteCreate6)
                    )
                }

                else -> Unit // Otros estados no requieren navegación
            }
        }
        // Messages go to their own collector, apart from the navigation driven by resultFlow.
        collectLifecycleFlow(
            reporteCreateViewModel.messageFlow,
            ReporteCreate5ResultCollector(this@ReporteCreate5Fragment)
        )

        // Recibe las imágenes devueltas bajo la clave "imagenes"
        getSavedStateFlow<List<String>>("imagenes")
            ?.observe(viewLifecycleOwner) { imagePaths ->
            imagePaths.toList().forEach { imagePath ->
                viewModel.addImage(imagePath)
            }
        }
    }

    /**
     * Skips the photo picker only when no image has been added and the report's area or type is in
     * the list. Each entry is compared with == against both the area and the type. For example,
     * with an empty image list and area BALDIOS, it opens step 7 with the current type. Once one
     * image has been added, it opens the photo selector whatever the area.
     */
    fun navigateNext() {

        // Lista de áreas y tipos de reclamo específicos
        val areaEspecificas = listOf(
            Area.ALUMBRADO_PROBLEMA_LUMINARIA,
            Area.ALUMBRADO_PROBLEMA_POSTE,
            Area.BALDIOS,
            Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
            Area.OBSTRUCCIONES_RESIDUOS,
            Area.CLOACAS_PROBLEMA_TAPA,

            TipoReclamo.VIA_PUBLICA_YUYOS,
            TipoReclamo.ALUMBRADO_DESPEJE_LUMINARIA,
            TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_TRONCO_GAJOS_RAMAS,
            TipoReclamo.ARBOLADO_VEREDA_VECINO_TRONCO_GAJOS_RAMAS,
            TipoReclamo.ARBOLADO_PLAZA_TRONCO_GAJOS_RAMAS,
            TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_MOVIMIENTO_TIERRA,
            TipoReclamo.ARBOLADO_VEREDA_VECINO_MOVIMIENTO_TIERRA,
            TipoReclamo.ARBOLADO_PLAZA_MOVIMIENTO_TIERRA,
            TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SECO,
            TipoReclamo.ARBOLADO_VEREDA_VECINO_SECO,
            TipoReclamo.ARBOLADO_PLAZA_ARBOL_SECO,
            TipoReclamo.ARBOLADO_PLAZA_DESPEJE_LUMINARIA,
            TipoReclamo.ARBOLADO_VEREDA_FALTANTE_ARBOL
        )
        // Reads the flow's current value at click time, so images added a moment earlier through
        // addImage already count.
        val sinimagenes =
            viewModel.imagenesFlow.value.isEmpty()
        // Evaluación basada en área o tipo de reclamo
        if (sinimagenes && areaEspecificas.any { it == reporteCreateViewModel.area || it == reporteCreateViewModel.tipoReclamo }) {

            // Navegación directa a ReporteCreate7Fragment si el área o el tipo de reclamo está en la lista
            val tipoReclamo = reporteCreateViewModel.tipoReclamo!!
            // The direction carries the current type of claim as its argument to step 7.
            ActionReporteCreate5ToReporteCreate7(tipoReclamo)
                .also { navigateSafely(it) }
        } else {
            // Every other case, including any report that already has images, opens the photo
            // selector so more can be chosen.
            ActionOnlyNavDirections(R.id.action_global_photo_selector).also {
                navigateSafely(it)
            }
        }
    }

    /** The next-step click under the name the click table (ViewClickListener) calls. */
    fun submit() = navigateNext()

    /** This screen's own view model, under the name ReporteCreate5DataCollector reads. */
    fun getReporte5ViewModel() = viewModel

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

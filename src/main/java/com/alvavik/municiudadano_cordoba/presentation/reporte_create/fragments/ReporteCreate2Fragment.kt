/*
 * Runs one step of the report-creation flow, where the user picks an Area from a list and is
 * routed to the next screen based on that pick. The layout is bound to this fragment's own view
 * model, while area and claim type go to a view model shared across the create_reporte navigation
 * graph, so other screens in the flow read the same values. Picks arrive through the
 * AreaSelectionListener callback, and each one is stored in the shared model before the route is
 * chosen.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import app.reporte.nav.ActionReporteCreate2ToReporteCreate4
import app.reporte.nav.ActionReporteCreate2ToReporteCreate9
import nav.BaseFragment
import app.reporte.nav.ReporteCreate2Args
import app.reporte.nav.ReporteCreate2ToReporteCreate3Action
import app.databinding.ReporteCreate2Binding
import app.ui.adapters.AreaAdapter
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate2ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import contracts.AreaSelectionListener

class ReporteCreate2Fragment : BaseFragment(R.layout.fragment_reporte_create2), AreaSelectionListener<Area> {

    private lateinit var binding: ReporteCreate2Binding
    private val navArgs by navArgs<ReporteCreate2Args>()
    /**
     * Scoped to the create_reporte graph rather than this fragment, so its state outlives this
     * screen while the flow is active.
     */
    private val shareViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) { defaultViewModelProviderFactory }
    private val viewModel: ReporteCreate2ViewModel by viewModels()

    override fun onViewCreated(view: View) {
        binding = ReporteCreate2Binding.bind(view)
        binding.apply {
            model = viewModel
            lifecycleOwner = viewLifecycleOwner

            toolbar.setupWithNavController(findNavController())

            // The branch is chosen from the incoming navigation argument, but the title text uses
            // shareViewModel.area, which must already be set or the !! throws.
            titleView.text = when (navArgs.area) {
                Area.SEMAFOROS_GENERAL, Area.CLOACAS_GENERAL -> {
                    getString(R.string.titulo_seleccion_tipo_reclamo_1, getString(shareViewModel.area!!.nombre))
                }
                else -> {
                    getString(R.string.titulo_seleccion_motivo)
                }
            }

            // The fragment passes itself as the listener, so taps in the list come back through
            // onAreaSelected.
            recyclerView.adapter = AreaAdapter(this@ReporteCreate2Fragment)
        }
    }

    override fun onAreaSelected(item: Area) {
        // Stored before the route is chosen, because the branches that build
        // ActionReporteCreate2ToReporteCreate4 read shareViewModel.area with !!.
        shareViewModel.setArea(item)
        val action: NavDirections = when(item) {
            Area.ALUMBRADO_PROBLEMA_LUMINARIA,
            Area.ALUMBRADO_PROBLEMA_POSTE,
            Area.ALUMBRADO_PROBLEMA_CABLE,
            Area.ALUMBRADO_PLAZA,
            Area.CLOACAS_DESBORDE_LIQUIDOS,
            Area.CLOACAS_PROBLEMA_TAPA -> {
                ReporteCreate2ToReporteCreate3Action(item)
            }
            Area.OBSTRUCCIONES_RAMAS_LUMINARIA -> {
                // Set here so the next line's tipoReclamo!! reads this value instead of one from
                // an earlier step.
                shareViewModel.setTipoReclamo(TipoReclamo.ALUMBRADO_DESPEJE_LUMINARIA)
                ActionReporteCreate2ToReporteCreate4(shareViewModel.area!!, shareViewModel.tipoReclamo!!)
            }
            Area.SEMAFOROS_LUZ_APAGADA,
            Area.SEMAFOROS_LUZ_INTERMITENTE,
            Area.SEMAFOROS_LUZ_TRABADA,
            Area.SEMAFOROS_COLUMNA_ROTA -> {
                // Traffic-light areas skip the claim-type step and pass DESCONOCIDO directly,
                // without touching the shared tipoReclamo.
                ActionReporteCreate2ToReporteCreate9(item, TipoReclamo.DESCONOCIDO)
            }
            else -> {
                // Relies on tipoReclamo having been set earlier in the flow; if it is null the !!
                // throws.
                ActionReporteCreate2ToReporteCreate4(
                    shareViewModel.area!!,
                    shareViewModel.tipoReclamo!!
                )
            }
        }
        navigateSafely(action)
    }
}

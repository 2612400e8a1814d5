/*
 * Shows the list of complaint types for the area received as a navigation argument and routes the
 * user onward once one is picked. The title and the adapter both depend on that area. Picks arrive
 * through tipoFlow on the screen's own view model. Each pick is written into the
 * ReporteCreateViewModel shared across the create_reporte graph, and the area may be replaced too.
 * The flow then moves to step 4, step 8, step 9 or the arbolado screen, or reopens this same
 * screen with a narrower area. Some branches read the shared area and tipoReclamo back with !!, so
 * both must be set before those navigation actions are built.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import app.ui.adapters.TipoReclamoAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate3ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import databinding.ReporteCreate3Binding
import app.reporte.nav.ActionReporteCreate3Self
import app.reporte.nav.ActionReporteCreate3ToArbolado
import app.reporte.nav.ActionReporteCreate3ToReporteCreate4
import app.reporte.nav.ActionReporteCreate3ToReporteCreate8
import app.reporte.nav.ActionReporteCreate3ToReporteCreate9
import nav.BaseFragment
import app.reporte.nav.ReporteCreate3FragmentArgs

class ReporteCreate3Fragment : BaseFragment() {
    private val args: ReporteCreate3FragmentArgs by navArgs()
    /**
     * Because it is scoped to the create_reporte navigation graph, every fragment inside that
     * graph gets the same instance. Area and type chosen here therefore stay readable by later
     * steps until the graph is popped.
     */
    private val _shareViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) {
        defaultViewModelProviderFactory
    }
    /**
     * Scoped to this fragment alone, so each self-navigation to this screen gets a fresh instance
     * and a fresh tipoFlow.
     */
    private val viewModel: ReporteCreate3ViewModel by viewModels()
    private lateinit var binding: ReporteCreate3Binding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned root itself.
        binding = DataBindingUtil.inflate<ReporteCreate3Binding>(
            inflater,
            R.layout.fragment_reporte_create3,
            null,
            false
        ).apply {
            model = viewModel
            // Needed so that lifecycle-aware data bound in the layout updates only while the view
            // exists.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets the toolbar's navigation button and title follow the NavController's back stack.
        binding.toolbar.setupWithNavController(findNavController())
        // Several areas map to fixed titles. Any other area builds its title from its name
        // resource. For example, a name "Problema con agua" loses the prefix and becomes "Agua"
        // before it is inserted into titulo_seleccion_tipo_reclamo_1.
        binding.titleView.text = when (args.area) {
            Area.ALUMBRADO_PROBLEMA_CABLE,
            Area.CLOACAS_PROBLEMA_TAPA,
            Area.ARBOLADO_PLAZAS_TEMP,
            Area.ARBOLADO_VEREDA_TEMP,
                -> getString(R.string.titulo_seleccion_tipo_reclamo_2)
            Area.BALDIOS,
            Area.PLAZAS,
            Area.CALLES,
                -> getString(R.string.titulo_seleccion_tipo_reclamo_3)
            Area.RECOLECCION_RESIDUOS,
                -> getString(R.string.titulo_seleccion_tipo_reclamo_4)
            Area.ALUMBRADO_GENERAL,
                -> getString(R.string.titulo_seleccion_motivo)
            Area.CLOACAS_DESBORDE_LIQUIDOS,
                -> getString(R.string.ubicacion_desborde_titulo)
            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_TEMP,
            Area.ARBOLADO_PLAZAS_PROBLEMA_RAMAS_TEMP,
                -> getString(R.string.titulo_seleccion_tipo_reclamo_5)
            Area.OBSTRUCCIONES_RESIDUOS,
                -> getString(R.string.titulo_seleccion_tipo_reclamo_6)
            else -> requireContext().getString(
                R.string.titulo_seleccion_tipo_reclamo_1,
                getString(args.area.nombre).replace("Problema con ", "")
                    .replaceFirstChar { it.titlecase() }
            )
        }
        // The adapter receives the area to decide which types to list and the view model to report
        // the user's pick.
        binding.recyclerView.adapter = TipoReclamoAdapter(args.area, viewModel)
        // Runs the block for each type delivered by tipoFlow while the view lifecycle collects.
        collectLatestLifecycleFlow(viewModel.tipoFlow) {

            // Stored first so that branches below can read tipoReclamo!! from the shared model
            // without a null crash. Only one branch later overwrites it.
            getReporteCreateViewModel().setTipoReclamo(it)
            // Branches that call setArea before reading area!! pass the new area forward. Branches
            // without setArea keep whatever area the shared model already held.
            when (it) {
                TipoReclamo.RECOLECCION_RESTOS_VERDES -> {
                    getReporteCreateViewModel().setArea(Area.RECOLECCION_RESIDUOS)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                // Both plaza types switch the shared area to PLAZAS before step 4 reads it back.
                TipoReclamo.PLAZA_CESPED_NO_CORTADO,
                TipoReclamo.PLAZA_LIMPIEZA,
                -> {
                    getReporteCreateViewModel().setArea(Area.PLAZAS)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                // These types skip step 4 and go straight to step 8 carrying only the type. The
                // shared area is left unchanged.
                TipoReclamo.BALDIO_MANTENIMIENTO,
                TipoReclamo.BALDIO_CERRAMIENTO,
                TipoReclamo.ALUMBRADO_PLAZA_APAGADA,
                TipoReclamo.ALUMBRADO_SECTOR_APAGADO,
                TipoReclamo.VIA_PUBLICA_YUYOS,
                -> navigateSafely(
                    ActionReporteCreate3ToReporteCreate8(
                        getReporteCreateViewModel().tipoReclamo!!
                    )
                )
                TipoReclamo.ARBOLADO_VEREDA_FALTANTE_ARBOL -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_VEREDA_FALTANTE_ARBOL)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                TipoReclamo.ARBOLADO_CONSULTA_PROBLEMAS_CABLEADO_VEREDA_TEMP -> {
                    // todo revisar si hacerlo así
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS)
                    // Replaces the type stored at the top of the block, so the shared model and
                    // the arbolado screen both receive the cabling-consultation type rather than
                    // the one the user tapped.
                    getReporteCreateViewModel().setTipoReclamo(TipoReclamo.ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO)
                    navigateSafely(
                        ActionReporteCreate3ToArbolado(
                            TipoReclamo.ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO
                        )
                    )
                }

                // Step 9 receives the area constant and the picked type directly, not values read
                // back from the shared model.
                TipoReclamo.ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_PODA_RAMAS_TEMP)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate9(
                            Area.ARBOLADO_PODA_RAMAS_TEMP,
                            it
                        )
                    )
                }
                TipoReclamo.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA_TEMP -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate9(
                            Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
                            it
                        )
                    )
                }

                // Reopening this screen with a new area makes the list show the next level of
                // types for that area. A new title comes from the when above.
                TipoReclamo.ALUMBRADO_PLAZAS_TEMP -> {
                    getReporteCreateViewModel().setArea(Area.ALUMBRADO_PLAZA)
                    navigateSafely(ActionReporteCreate3Self(Area.ALUMBRADO_PLAZA))
                }

                TipoReclamo.ARBOLADO_PLAZAS_MAL_ESTADO_TEMP -> {
                    // todo revisar si esto se hace así
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_PLAZA_MAL_ESTADO)
                    navigateSafely(ActionReporteCreate3Self(Area.ARBOLADO_PLAZA_MAL_ESTADO))
                }
                TipoReclamo.ARBOLADO_VEREDA_MAL_ESTADO_TEMP -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_VEREDA_MAL_ESTADO)
                    navigateSafely(ActionReporteCreate3Self(Area.ARBOLADO_VEREDA_MAL_ESTADO))
                }
                // These types keep the incoming argument area and do not update the shared area
                // before going to step 9.
                TipoReclamo.ARBOLADO_VEREDA_ARBOL_SECO_TEMP,
                TipoReclamo.ARBOLADO_VEREDA_TRONCO_GAJOS_REMAS_TEMP,
                TipoReclamo.ARBOLADO_VEREDA_MOVIMIENTO_TIERRA_TEMP,
                -> {
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate9(
                            args.area,
                            it
                        )
                    )
                }
                // Lighting-fixture clearance is filed under the obstructions area before step 4.
                TipoReclamo.ALUMBRADO_DESPEJE_LUMINARIA -> {
                    getReporteCreateViewModel().setArea(Area.OBSTRUCCIONES_RAMAS_LUMINARIA)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                TipoReclamo.ARBOLADO_RAMAS_BAJAS_VEREDA_TEMP -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate9(
                            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
                            it
                        )
                    )
                }
                // Plaza arbolado types each map to a specific plaza area, which step 4 then reads
                // from the shared model.
                TipoReclamo.ARBOLADO_PLAZA_DESPEJE_LUMINARIA -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_ALTAS)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                TipoReclamo.ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                TipoReclamo.ARBOLADO_PLAZA_OBSTRUCCION_PASO -> {
                    getReporteCreateViewModel().setArea(Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_BAJAS)
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
                // Reopens this screen so the user can pick a specific obstruction type under
                // OBSTRUCCIONES_RESIDUOS.
                TipoReclamo.VIA_PUBLICA_OBSTRUCCIONES -> {
                    getReporteCreateViewModel().setArea(Area.OBSTRUCCIONES_RESIDUOS)
                    navigateSafely(ActionReporteCreate3Self(Area.OBSTRUCCIONES_RESIDUOS))

                }
                TipoReclamo.ARBOLADO_PLAZAS_PROBLEMAS_RAMAS_TEMP -> {
                    // todo revisar si esto se hace así o se deja area temp
                    navigateSafely(ActionReporteCreate3Self(Area.ARBOLADO_PLAZAS_PROBLEMA_RAMAS_TEMP))
                }
                TipoReclamo.ARBOLADO_VEREDA_PROBLEMAS_RAMAS_TEMP -> {
                    // todo revisar si esto se hace así o se deja area temp
                    navigateSafely(ActionReporteCreate3Self(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_TEMP))
                }
                else -> {
                    // Default path for types without special routing. It depends on an area
                    // already stored by an earlier step or branch. If area was never set, area!!
                    // throws NullPointerException.
                    navigateSafely(
                        ActionReporteCreate3ToReporteCreate4(
                            getReporteCreateViewModel().area!!,
                            getReporteCreateViewModel().tipoReclamo!!
                        )
                    )
                }
            }
        }

    }

    /**
     * Returns the same graph-scoped instance every time. All reads and writes above therefore go
     * to one shared object.
     */
    private fun getReporteCreateViewModel(): ReporteCreateViewModel {
        return _shareViewModel
    }
}

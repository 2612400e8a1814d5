/*
 * Non-cancelable dialog that explains the chosen reporting area: it reads the area from a view
 * model shared across the create-report graph and fills the title and description for it.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.dialogs

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import app.databinding.DialogMessageBinding

class InfoMotivoDialog : DialogFragment() {

    lateinit var binding: DialogMessageBinding
    /**
     * Scoped to the create_reporte navigation graph, so every destination in that graph that asks
     * for it gets the same instance and the same area.
     */
    private val viewModel by navGraphViewModels<ReporteCreateViewModel>(R.id.create_reporte)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_motivo_info, null, false)
        // Both flags are set so that neither the back button nor a tap outside closes it, and the
        // accept button is the only way out.
        isCancelable = false
        dialog?.setCancelable(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only these two areas get text, and for any other area the views keep whatever the layout
        // gives them.
        when (viewModel.area) {
            Area.ALUMBRADO_PLAZA -> {
                binding.tvTitulo.text = getString(R.string.alumbrado_plazas_titulo)
                binding.tvDescripcion.text = getString(R.string.alumbrado_plazas_descripcion)
            }
            Area.CALLES -> {
                binding.tvTitulo.text = getString(R.string.area_calles_titulo)
                binding.tvDescripcion.text = getString(R.string.calles_descripcion)
            }
            else -> Unit
        }

        // Lets a long description scroll inside its text view.
        binding.tvDescripcion.movementMethod = ScrollingMovementMethod()
        binding.btnAceptar.setOnClickListener { dismiss() }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/*
 * Displays the first waste-collection screen and moves the user to the report-creation step. The
 * layout is bound through a toolbar-and-button binding. Its toolbar follows the navigation
 * controller. The next button fixes the report's area to RECOLECCION_RESIDUOS before navigating.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alvavik.municiudadano_cordoba.R
import app.databinding.ToolbarButtonBinding
import androidx.navigation.ui.setupWithNavController
import app.reporte.nav.ActionRecoleccionResiduos1ToReporteCreate3
import com.alvavik.municiudadano_cordoba.domain.model.Area

class RecoleccionResiduosFragment1 : Fragment(R.layout.fragment_recoleccion_residuos1) {
    private lateinit var binding: ToolbarButtonBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ToolbarButtonBinding.bind(view).apply {
            // Tying the toolbar to the navigation controller lets its title and up arrow follow
            // the current destination.
            toolbar.setupWithNavController(findNavController())
            btnNext.setOnClickListener {
                // The area is set here and not picked by the user, so each report started from
                // this screen carries the waste-collection area.
                findNavController().navigate(
                    ActionRecoleccionResiduos1ToReporteCreate3(Area.RECOLECCION_RESIDUOS)
                )
            }
        }
    }
}

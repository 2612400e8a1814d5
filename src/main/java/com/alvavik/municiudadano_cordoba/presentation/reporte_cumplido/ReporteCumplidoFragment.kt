/*
 * Shows the screen for a solved report, with two buttons: one goes back through the activity's
 * back dispatcher, and one opens the rating screen with the report's id. The id is read from the
 * fragment arguments each time it is used. A custom back action sends the user home.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_cumplido

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.alvavik.municiudadano_cordoba.utils.navigation.setBackPressedAction
import app.databinding.AbstractTwoButtonBinding

class ReporteCumplidoFragment : Fragment(R.layout.fragment_reporte_cumplido) {

    private lateinit var binding: AbstractTwoButtonBinding

    /** The solved report this screen was opened for (the notification's reporteId). */
    private val reporteId get() = ReporteCumplidoArgsProvider(this)().getLong("reporteId")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the status bar colour on the activity window, so it stays blue after this screen
        // until another screen changes it.
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.blue)

        binding = AbstractTwoButtonBinding.bind(view)
        
        binding.btnPortal.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        
        binding.btnCalificar.setOnClickListener {
            // reporteId is read when the button is clicked, so missing arguments throw only at
            // this point.
            navigateSafely(ReporteCumplidoFragmentDirections.actionReporteCumplidoFragmentToCalificationCitizenServiceFragment(reporteId))
        }
    
        setBackPressedAction {
            navigateSafely(ReporteCumplidoFragmentDirections.actionGlobalHome())
        }
    
    }


    companion object {
        const val DEFAULT_INDEX = 0
    }

}

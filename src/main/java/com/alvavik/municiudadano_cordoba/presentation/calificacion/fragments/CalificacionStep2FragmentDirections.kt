/*
 * Builds the navigation targets that leave rating step 2. Both use only the graph's action ids and
 * carry no bundle.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion

/** Step 2's ways on: step 3 (the outcome of the rating flowData), and the photo selector. */
object CalificacionStep2FragmentDirections {
    /** Step 3 reads the rating from the wizard's shared view model, so flowData is not passed on. */
    fun calificationAction6(flowData: Calificacion?): NavDirections =
        ActionOnlyNavDirections(R.id.action_calificacionStep2Fragment_to_calificacionStep3Fragment)

    /**
     * Opens the photo selector by the action_global_photo_selector id alone, with no arguments
     * from this step.
     */
    fun calificationAction7(): NavDirections = ActionOnlyNavDirections(R.id.action_global_photo_selector)
}

package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion

/** Step 2's ways on: step 3 (the outcome of the rating flowData), and the photo selector. */
object CalificacionStep2FragmentDirections {
    /** Step 3 reads the rating from the wizard's shared view model; flowData travels only here. */
    data class CalificationAction6(val flowData: Calificacion?) : NavDirections {
        override val actionId: Int get() = R.id.action_calificacionStep2Fragment_to_calificacionStep3Fragment
        override val arguments: Bundle get() = Bundle()
    }

    fun calificationAction6(flowData: Calificacion? = null): NavDirections = CalificationAction6(flowData)

    fun calificationAction7(): NavDirections = ActionOnlyNavDirections(R.id.action_global_photo_selector)
}

/*
 * Builds the navigation targets that leave rating step 1: one to the image viewer and one to step
 * 2.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.ImageAction
import com.alvavik.municiudadano_cordoba.R

/** Step 1's ways on: the audit photo in the image viewer, and step 2. */
object CalificacionStep1FragmentDirections {
    /**
     * image may be left out, and the null default is passed to ImageAction unchanged.
     */
    fun calificationAction1(image: String? = null): NavDirections = ImageAction(image)

    fun calificationAction2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calificacionStep1Fragment_to_calificacionStep2Fragment)
}

/*
 * Builds the navigation targets that leave the report detail.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_detail

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

/** The detail's ways out: home, and the rating wizard for a report. */
object ReporteDetailFragmentDirections {
    fun actionGlobalHome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_home)

    /**
     * Builds the directions inline, with the report id under reporteId for the rating destination
     * to read.
     */
    fun actionReporteDetailToCalification(reporteId: Long): NavDirections = object : NavDirections {
        override val actionId = R.id.action_reporteDetail_to_calification
        override val arguments = bundleOf("reporteId" to reporteId)
    }
}

/*
 * Builds the navigation targets that leave the solved-report screen.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_cumplido

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

/** The report-solved screen's ways out: the rating wizard for its report, and home. */
object ReporteCumplidoFragmentDirections {
    /**
     * The report id goes into the bundle under reporteId, the argument name the rating destination
     * must read.
     */
    fun actionReporteCumplidoFragmentToCalificationCitizenServiceFragment(reporteId: Long): NavDirections =
        object : NavDirections {
            override val actionId = R.id.action_reporteCumplidoFragment_to_calification
            override val arguments = bundleOf("reporteId" to reporteId)
        }

    /**
     * Needs no arguments.
     */
    fun actionGlobalHome(): NavDirections = ActionOnlyNavDirections(R.id.action_global_home)
}

/*
 * Builds the three navigation targets that leave rating step 3. Reporting again copies the rated
 * Reporte into CreateReporteAction. That requires incidenteId, and also nomenclaturaCatastral
 * whenever parcelasId is set, because both are read with !! and throw when null. An
 * identificadorId, when present, is wrapped in a Point. The detail target carries the report id in
 * its own bundle.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments

import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.di.CreateReporteAction
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.google.android.gms.maps.model.LatLng

/** Step 3's ways out: finish the wizard, report the problem again, or see the report. */
object CalificacionStep3FragmentDirections {
    /** Leaves the wizard for the screen it was opened from. */
    fun actionCalificacionStep3Fragment2ToCalificacion(): NavDirections =
        ActionOnlyNavDirections(R.id.action_calificacionStep3Fragment_to_calificacion)

    /**
     * Reports the same problem again: the report wizard starts on the rated report's area, type,
     * place, parcels, identifier, address and barrio, tied to it (reporteAsociadoId), with the
     * rating's photo.
     */
    fun actionCalificacionStep3Fragment2ToCalificacionStep4Fragment(reporte: Reporte, imagen: String?): NavDirections =
        CreateReporteAction(
            reporte.area, reporte.tipoReclamo, LatLng(reporte.latitud, reporte.longitud),
            reporte.parcelasId?.map { Parcela(it, " ", reporte.nomenclaturaCatastral!!) }?.toTypedArray(),
            reporte.identificadorId?.let { Point(it) }, reporte.direccion, reporte.barrio, reporte.incidenteId!!, imagen
        )

    /**
     * Builds the directions inline from the action id and a bundle that holds the id.
     */
    fun actionCalificacionStep3FragmentToReporteDetail(reporteId: Long): NavDirections = object : NavDirections {
        override val actionId = R.id.action_calificacionStep3Fragment_to_reporteDetail
        // The key reporteId must match the argument name the detail destination reads, or that
        // destination gets no id.
        override val arguments = bundleOf("reporteId" to reporteId)
    }
}

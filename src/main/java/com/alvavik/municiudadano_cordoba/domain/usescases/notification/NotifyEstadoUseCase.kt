/*
 * Handles a status-change payload for a report. It parses the state id and the incident id, then
 * drops states in the excluded list. For the rest, it updates and saves the locally stored report,
 * then posts a notification that deep-links into the navigation graph. When the new state is
 * AUDITADO, it also queues a WorkManager job that reminds the user to rate the report about two
 * calendar days later. Any return before saveReporte leaves the stored report unchanged and shows
 * no notification.
 */
package com.alvavik.municiudadano_cordoba.domain.usescases.notification

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.datasource.ReporteRepository
import app.notifications.NotificationHelper
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.workmanagers.RememberCalificacionWorker
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class NotifyEstadoUseCase(private val context: Context, private val reporteRepo: ReporteRepository) {
    suspend operator fun invoke(inputData: Map<String, Any>) {
        // toString on a missing key yields the text null, so toInt or toLong throws; the payload
        // must carry both keys as numeric values.
        val estadoId = (inputData["estado_id"].toString()).toInt()
        val incidenteId = (inputData["incidente_id"].toString()).toLong()

        val estado = Estado.withId(estadoId)
        if (estadosExcluidos.contains(estado)) return

        val reporte = reporteRepo.getReporteEntity(incidenteId) ?: return

        // For a report that already has an incidenteId, PLANIFICADO_2 ends here, without saving or
        // notifying.
        if (reporte.incidenteId != null) {
            if (estado == Estado.PLANIFICADO_2) return
        }

        if (estado == Estado.AUDITADO) {
            reporteRepo.updateReporteEntity(reporte)
            val data = workDataOf("reporteId" to reporte.id)
            val reminder = Calendar.getInstance()
            reminder.add(Calendar.DATE, 2)
            // The delay runs from now to the same wall-clock time two calendar days ahead,
            // normally 172,800,000 ms; it shifts by an hour across a daylight-saving change.
            val delay = reminder.timeInMillis - System.currentTimeMillis()
            val rememberCalificacionRequest = OneTimeWorkRequestBuilder<RememberCalificacionWorker>()
                .setInputData(data)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build()
            WorkManager.getInstance(context)
                .enqueue(listOf(rememberCalificacionRequest))
        }

        reporte.estado = estado.id
        reporte.fechaActualizacion = Date()
        reporteRepo.saveReporte(reporte)

        // The message shows incidenteId when present, otherwise the local id.
        val nroIncidente = reporte.incidenteId ?: reporte.id
        val mensaje = when (estado) {
            Estado.DESESTIMADO_1, Estado.DESESTIMADO_2 -> "Tu requerimiento #${nroIncidente} fue desestimado"
            Estado.AUDITADO -> "Tu requerimiento #${nroIncidente} fue solucionado"
            Estado.RECIBIDO_1 -> "Tu requerimiento #${nroIncidente} está siendo procesado"
            else -> "Tu requerimiento #${nroIncidente} cambio a estado ${context.getString(estado.nombre)}"
        }

        // AUDITADO and REPARADO_1 open the completed-report screen; every other state opens the
        // report detail.
        val detailId = when (estado) {
            Estado.AUDITADO, Estado.REPARADO_1 -> R.id.reporteCumplidoFragment
            else -> R.id.reporteDetail
        }

        val bundle = Bundle()
        bundle.putLong("reporteId", reporte.id)
        val pendingIntent = NavDeepLinkBuilder(context)
            .setGraph(R.navigation.nav_graph)
            .setDestination(detailId)
            .setArguments(bundle)
            .createPendingIntent()

        NotificationHelper(context).showNotification("Novedades de App Ciudadana", mensaje, pendingIntent)
    }

    companion object {
        private val estadosExcluidos = listOf(
            Estado.DESCONOCIDO, Estado.REPARADO_2, Estado.INCOMPLETO,
            Estado.EN_ESPERA, Estado.NO_REPARADO, Estado.PLANIFICADO_3
        )
    }

}

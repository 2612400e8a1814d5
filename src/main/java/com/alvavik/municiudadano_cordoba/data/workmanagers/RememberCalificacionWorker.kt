/*
 * Reminds the user to rate a report whose incident has no stored rating yet. doWork takes a
 * reporteId from the input data, loads the report and looks up the rating by its incidenteId. When
 * there is no rating, it builds a notification, and tapping it opens the reporteDetail destination
 * of nav_graph with that report. Every path returns Result.success(), so WorkManager never retries
 * this worker.
 */
package com.alvavik.municiudadano_cordoba.data.workmanagers

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alvavik.municiudadano_cordoba.R
import app.datasource.RatingDataSource
import app.datasource.ReporteRepository
import usecase.NotifyCalificacionUseCase
import app.notifications.NotificationHelper

class RememberCalificacionWorker(
    context: Context,
    params: WorkerParameters,
    private val reporteRepo: ReporteRepository,
    private val calificacionRepo: RatingDataSource,
    private val notifyCalificacionUseCase: NotifyCalificacionUseCase
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val reporteId = inputData.getLong("reporteId", 0L)
        val reporte = reporteRepo.getReporte(reporteId)
        // A report with no incidenteId has nothing to look up a rating for, so the run ends at
        // once.
        val incidenteId = reporte.incidenteId?: return Result.success()

        val calificacionMemory = calificacionRepo.getRating(incidenteId)

        // The reminder is shown only when getRating returns null.
        if(calificacionMemory == null){
            // Recuerda al usuario calificar el reporte, abriendo su detalle al tocar la notificación
            val reporteEntity = notifyCalificacionUseCase.reporteRepository.getReporteEntity(incidenteId)
            // The entity is fetched again by incidenteId through the repository of the use case.
            // If getReporteEntity finds no entity, no notification is shown and the run still
            // succeeds.
            if (reporteEntity != null) {
                val context = notifyCalificacionUseCase.context
                val message = context.getString(R.string.notificacion_calificacion)
                val bundle = Bundle()
                // The deep-link argument is the id of the entity, stored under the same key the
                // worker reads from its own input.
                bundle.putLong("reporteId", reporteEntity.id)
                val pendingIntent: PendingIntent = NavDeepLinkBuilder(context)
                    .setGraph(R.navigation.nav_graph)
                    .setDestination(R.id.reporteDetail)
                    .setArguments(bundle)
                    .createPendingIntent()
                NotificationHelper(context).showNotification("App Ciudadana", message, pendingIntent)
            }
        }

        return Result.success()
    }




}

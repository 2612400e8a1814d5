/*
 * Checks, about two days after a report is sent, whether the report is still in a sent state. If
 * it is, the worker stamps the report, passes it to deleteReporteRecord and calls
 * NotifyEstadoUseCase. Scheduler.schedule enqueues one delayed run per report id. doWork then
 * reads that id back from the input data and loads the report from ReporteRepository.
 */
package com.alvavik.municiudadano_cordoba.data.workmanagers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyEstadoUseCase
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import app.datasource.ReporteRepository

class CheckEstadoReporteWorker(
    context: Context,
    params: WorkerParameters,
    private val reporteRepo: ReporteRepository,
    private val notifyEstadoUseCase: NotifyEstadoUseCase
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val reporteId = inputData.getLong("reporteId", 0L)
        val reporte = reporteRepo.getReporte(reporteId)
        // A report in any state other than ENVIADO_1 or ENVIADO_2 ends the run successfully with
        // no change.
        if (reporte.estado !in arrayOf(Estado.ENVIADO_1, Estado.ENVIADO_2))
            return Result.success()

        // The timestamp is set on the object before deleteReporteRecord receives it.
        reporte.notificacionRecibido = Date()
        reporteRepo.deleteReporteRecord(reporte)

        // Denuncias send the id of REPARADO_2, and every other report sends the id of RECIBIDO_1.
        // incidenteId must be non-null here, or !! throws and the run fails.
        val mapaDeGeolocalizacion = mapOf(
            "estado_id" to if(reporte.isDenuncia()) Estado.REPARADO_2.id else Estado.RECIBIDO_1.id,
            "incidente_id" to reporte.incidenteId!!
        )
        notifyEstadoUseCase(mapaDeGeolocalizacion)

        return Result.success()
    }

    object Scheduler {
        fun schedule(context: Context, reporte: Reporte) {
            // With KEEP on this per-report name, a second schedule call made while a run is still
            // pending is dropped, so the first delay stands.
            val workTag = "CheckEstado" + reporte.id
            val workData = workDataOf("reporteId" to reporte.id)
            // This is the number of milliseconds until the same clock time two calendar days
            // ahead, for example 172,800,000 across days with no clock change.
            val minutesDiff = Calendar.getInstance().apply { add(Calendar.DATE, 2) }.timeInMillis - System.currentTimeMillis()
            val checkEstado = OneTimeWorkRequest.Builder(CheckEstadoReporteWorker::class.java)
                .setInputData(workData)
                .setInitialDelay(minutesDiff, TimeUnit.MILLISECONDS)
                .build()

            val workManager = WorkManager.getInstance(context)
            workManager.enqueueUniqueWork(workTag, ExistingWorkPolicy.KEEP, checkEstado)
        }


    }
}

/*
 * Sends every cached report and acts on the send status of each one. Scheduler.scheduleSending
 * enqueues a network-bound sweep under the unique name sendReportes. doWork asks ReporteRepository
 * for the status of each cached report. Consultas that registered are removed, other registered
 * reports get a CheckEstadoReporteWorker check, and already-registered ones are marked DUPLICADO
 * before their record is deleted. The sweep always returns success, so a report that fails never
 * makes WorkManager retry the sweep.
 */
package com.alvavik.municiudadano_cordoba.data.workmanagers

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.utils.enums.SendingReportStatus
import app.datasource.ReporteRepository

class SendReportesWorker(
    context: Context,
    params: WorkerParameters,
    private val reporteRepo: ReporteRepository
) : CoroutineWorker(context, params) {

    /**
     * Goes through every cached report; one whose status is neither REGISTERED_SUCCESSFULLY nor
     * ALREADY_REGISTERED_BY_USER is skipped here.
     */
    override suspend fun doWork(): Result {
        val reportesDeBd = reporteRepo.getCachedList()
        reportesDeBd.forEach { reporte ->
            try {
                // Any exception thrown here or in a branch below is swallowed for this report
                // only, and the sweep still returns Result.success().
                val reportStatus = reporteRepo.getSendStatus(reporte)
                val currentContext = applicationContext
                when (reportStatus) {
                    SendingReportStatus.REGISTERED_SUCCESSFULLY -> {
                        if (reporte.isConsulta()) {
                            reporteRepo.removeReporte(reporte)
                        } else {
                            // Reports other than consultas get a state check two days out. Because
                            // that scheduler uses KEEP, later sweeps over the same report keep the
                            // timing of the first check.
                            CheckEstadoReporteWorker.Scheduler.schedule(
                                currentContext,
                                reporte
                            )

                        }
                    }

                    SendingReportStatus.ALREADY_REGISTERED_BY_USER -> {
                        // The estado is set before deleteReporteRecord receives the report.
                        reporte.estado = Estado.DUPLICADO
                        reporteRepo.deleteReporteRecord(reporte)
                    }

                    else -> return@forEach
                }
            } catch (e: Exception) {
                // Un reporte que falla no impide el envío de los demás
            }

        }

        return Result.success()
    }

    object Scheduler {
        fun scheduleSending(context: Context) {
            val workTag = "sendReportes"
            val sendConstraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresBatteryNotLow(false)
                .run {
                    // setRequiresDeviceIdle needs API 23 (M). On older versions the builder passes
                    // through unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        this.setRequiresDeviceIdle(false)
                    } else {
                        this
                    }
                }
                .build()
            val sendReportes = OneTimeWorkRequestBuilder<SendReportesWorker>()
                .setConstraints(sendConstraints)
                .build()
            val workManager = WorkManager.getInstance(context)
            // Calling .get() blocks the calling thread until WorkManager returns the work infos
            // for this name.
            val workManagers = workManager.getWorkInfosForUniqueWork(workTag).get()
            // Only the first WorkInfo is checked. If it is RUNNING, APPEND chains the new sweep
            // after it, so the current sweep is not cancelled. Otherwise REPLACE drops any
            // enqueued or finished entry and starts a new one.
            val policy =
                if (workManagers.isNotEmpty() && workManagers[0].state == WorkInfo.State.RUNNING) {
                    ExistingWorkPolicy.APPEND
                } else {
                    ExistingWorkPolicy.REPLACE
                }
            WorkManager.getInstance(context)
                .enqueueUniqueWork(workTag, policy, sendReportes)

        }
    }
}

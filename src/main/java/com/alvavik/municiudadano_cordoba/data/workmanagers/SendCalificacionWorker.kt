/*
 * Uploads the stored rating for one incident to the server. Scheduler.schedule enqueues a run
 * keyed by incidenteId. doWork reads the rating from RatingDataSource when it runs and turns it
 * into a CalificacionSendDTO. It sends that DTO as a JSON part together with an image file part,
 * then maps errors to either a retry or a failure.
 */
package com.alvavik.municiudadano_cordoba.data.workmanagers

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import com.alvavik.municiudadano_cordoba.data.remote.dto.CalificacionSendDTO
import com.google.gson.Gson
import java.net.UnknownHostException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import app.network.result.MultipartUtils
import api.AuthRepository
import app.datasource.RatingDataSource

class SendCalificacionWorker (
    context: Context,
    params: WorkerParameters,
    private val api: AuthRepository,
    private val calificacionRepo: RatingDataSource
): CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing key reads as 0, and getRating is queried with that id like any other. If no
        // rating is found, the run ends successfully.
        val incidenteId = inputData.getLong("incidenteId", 0L)
        try {
            val calificacion = calificacionRepo.getRating(incidenteId) ?: return Result.success()
            // The incidenteId!! check sits inside the try, so a rating without an incidenteId
            // throws and lands in the Result.failure() branch.
            val calificacionSendDTO = CalificacionSendDTO(
                encuestaId = calificacion.serverId,
                incidenteId = calificacion.incidenteId!!,
                puntaje = calificacion.nivelSatisfaccion,
                observaciones = calificacion.observaciones
            )
            val calificacionSendDTOString = Gson().toJson(calificacionSendDTO)
            // The JSON string is sent as one multipart/form-data body, next to the file part built
            // by MultipartUtils.
            val data = calificacionSendDTOString.toRequestBody(
                "multipart/form-data".toMediaTypeOrNull()
            )

            val file = MultipartUtils.createFilePart(calificacion.imagen, 1)
            api.sendCalificacion(data, file)

            return Result.success()
        } catch (ex: Exception){
            // HttpException and UnknownHostException return Result.retry(), so WorkManager runs
            // the upload again later. Any other exception ends this request with Result.failure().
            return when (ex) {
                is HttpException, is UnknownHostException -> Result.retry()
                else -> Result.failure()
            }
        }
    }

    object Scheduler {
        /** Uploads the rating stored for the incident, once there is a connection. */
        fun schedule(context: Context, incidenteId: Long) {
            val sendCalificacion = OneTimeWorkRequestBuilder<SendCalificacionWorker>()
                .setInputData(workDataOf("incidenteId" to incidenteId))
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // REPLACE cancels any pending or running upload for the same incident. Because doWork
            // reads the rating only when it runs, the newest stored rating is the one that gets
            // sent.
            WorkManager.getInstance(context)
                .enqueueUniqueWork("sendCalificacion$incidenteId", ExistingWorkPolicy.REPLACE, sendCalificacion)
        }
    }
}

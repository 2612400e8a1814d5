/*
 * Handles a new-message payload. It loads the message record by the payload id, links it to the
 * local report found through its incident id, and saves it. It then posts a notification that
 * opens the messages screen for that report. A missing message or report ends the call silently. A
 * GetDataErrorException from any step is swallowed, so no notification appears.
 */
package com.alvavik.municiudadano_cordoba.domain.usescases.notification

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavDeepLinkBuilder
import app.datasource.ReporteDataSource
import app.datasource.ReporteRepository
import app.notifications.NotificationHelper
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import androidx.collection.ArrayMap

class NotifyMensajeUseCase(private val context: Context,
                           private val mensajeRepo: ReporteDataSource,
                           private val reporteRepo: ReporteRepository) {
    suspend operator fun invoke(inputData: ArrayMap<String, String>) {
        try {
            // Without an id_mensaje entry, casting null to String throws, and the catch below does
            // not handle that exception.
            val idMensaje = inputData.getOrDefault("id_mensaje", null) as String
            val mensaje = mensajeRepo.getReporte(idMensaje.toLong()) ?: return
            val reporteEntity = reporteRepo.getReporteEntity(mensaje.incidenteId) ?: return

            // update mensaje
            mensaje.reporteId = reporteEntity.id
            mensajeRepo.updateReporte(mensaje)

            // show notification
            val bundle = Bundle()
            bundle.putLong("reporteId", mensaje.reporteId!!)
            val pendingIntent = NavDeepLinkBuilder(context)
                .setGraph(R.navigation.nav_graph)
                .setDestination(R.id.mensajesFragment)
                .setArguments(bundle)
                .createPendingIntent()
            NotificationHelper(context).showNotification("App Ciudadana", "Tienes un nuevo mensaje", pendingIntent)
        } catch (e: GetDataErrorException) { }
    }
}

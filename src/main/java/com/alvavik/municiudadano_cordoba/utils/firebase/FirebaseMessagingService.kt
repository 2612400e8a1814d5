package com.alvavik.municiudadano_cordoba.utils.firebase

import api.AuthRepository
import com.google.firebase.messaging.RemoteMessage
import com.alvavik.municiudadano_cordoba.data.remote.dto.FCMTokenDTO
import com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyEstadoUseCase
import com.alvavik.municiudadano_cordoba.domain.usescases.notification.NotifyMensajeUseCase
import com.alvavik.municiudadano_cordoba.domain.usescases.reporte.AddReporteWebUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import coroutines.h0_2
import app.di.SecurePreferences

@AndroidEntryPoint
class FirebaseMessagingService : com.alvavik.municiudadano_cordoba.utils.firebase.FirebaseMessagingService() {
    @Inject
    lateinit var addReporteWebUseCase: AddReporteWebUseCase

    @Inject
    lateinit var notifyEstadoUseCase: NotifyEstadoUseCase

    @Inject
    lateinit var notifyMensajeUseCase: NotifyMensajeUseCase

    @Inject
    lateinit var prefs: SecurePreferences

    @Inject
    lateinit var api: AuthRepository

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Incoming messages are ignored while no access token is stored, so a logged-out user gets
        // no notifications or report syncs.
        if (prefs.authPreferences.getString("ACCESS_TOKEN", null) == null) return
        CoroutineScope(h0_2.b).launch {
            val data = remoteMessage.data

            // Messages with no data payload are dropped because every handler below reads its
            // fields from the data map.
            if (data.isEmpty()) return@launch

            // Both "cambio_estado" and "actualizacion_estado" go to the same use case; a missing
            // or unknown tipo_notificacion is ignored.
            when (data["tipo_notificacion"]) {
                "SINCRONIZAR_INCIDENTE" -> addReporteWebUseCase(data)
                "cambio_estado" -> notifyEstadoUseCase(data)
                "actualizacion_estado" -> notifyEstadoUseCase(data)
                "MEN" -> notifyMensajeUseCase(data)
            }
        }
    }

    override fun onNewToken(token: String) {
        // The token is saved before the login check so it is kept even when no user is logged in.
        prefs.appPreferences.edit().putString("fcm_token", token).apply()
        // only send the token to the server if the user is logged in
        if(prefs.authPreferences.getString("ACCESS_TOKEN", null) == null) return
        CoroutineScope(h0_2.b).launch {
            api.updateFcmToken(FCMTokenDTO(token))
        }
    }
}

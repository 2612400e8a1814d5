/*
 * Handles push messages and token refreshes for the signed-in user. A message is handled only when
 * an access token is stored in the auth preferences. Each non-empty data payload is then sent, on
 * a background IO coroutine, to one of three use cases chosen by its "tipo_notificacion" value. A
 * new token is always saved to the app preferences first, and is sent to the server through the
 * repository only when a user is signed in. The injected fields are lateinit, so the injection in
 * onCreate must run before any callback uses them.
 */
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
import kotlinx.coroutines.Dispatchers
import androidx.collection.ArrayMap
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.di.SecurePreferences

@AndroidEntryPoint
class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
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

    /** As Hilt's generated base does for a service: the fields come from the service component before onCreate's work. */
    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as FirebaseMessagingServiceInjector).inject(this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // With no stored access token there is no session, so the message is dropped before any
        // coroutine is started.
        if (prefs.authPreferences.getString("ACCESS_TOKEN", null) == null) return
        // Each message gets its own standalone scope on the IO dispatcher, so the use cases run
        // off the main thread, and nothing here cancels them when the service stops.
        CoroutineScope(Dispatchers.IO).launch {
            val data = remoteMessage.data as ArrayMap<String, String>

            if (data.isEmpty()) return@launch

            // Any other type, or a missing type, matches no branch and does nothing; both
            // state-change types go to the same use case.
            when (data["tipo_notificacion"]) {
                "SINCRONIZAR_INCIDENTE" -> addReporteWebUseCase(data)
                "cambio_estado" -> notifyEstadoUseCase(data)
                "actualizacion_estado" -> notifyEstadoUseCase(data)
                "MEN" -> notifyMensajeUseCase(data)
            }
        }
    }

    override fun onNewToken(token: String) {
        // The token is stored even when signed out, so the latest value stays available locally.
        prefs.appPreferences.edit().putString("fcm_token", token).apply()
        // only send the token to the server if the user is logged in
        if(prefs.authPreferences.getString("ACCESS_TOKEN", null) == null) return
        CoroutineScope(Dispatchers.IO).launch {
            api.updateFcmToken(FCMTokenDTO(token))
        }
    }
}

/** Implemented by the service component (app.di.ServiceComponentImpl). */
interface FirebaseMessagingServiceInjector {
    fun inject(service: FirebaseMessagingService)
}

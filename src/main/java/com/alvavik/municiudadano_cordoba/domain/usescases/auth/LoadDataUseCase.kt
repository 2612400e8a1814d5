package com.alvavik.municiudadano_cordoba.domain.usescases.auth

import app.di.SecurePreferences
import app.datasource.BarrioDataSource
import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.data.remote.dto.FCMTokenDTO
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import api.AuthRepository

/**
 * Encargado de registrar el token FCM y cargar los datos del usuario al iniciar la sesión (reportes y barrios)
 */
class LoadDataUseCase(private val api: AuthRepository, private val prefs: SecurePreferences, private val reporteRepo: ReporteRepository, private val barrioRepo: BarrioDataSource) {

    suspend operator fun invoke(): Boolean {

        // Only GetDataErrorException yields false; any other exception reaches the caller. Steps
        // run in order, so a failure skips every later refresh.
        try {
            val fcmToken = prefs.prefs.getString("fcm_token", null)!!
            api.registerFcmToken(FCMTokenDTO(fcmToken))
            reporteRepo.refresh()
            barrioRepo.refreshData()
            return true
        } catch (e: GetDataErrorException) {
            return false
        }
    }
}

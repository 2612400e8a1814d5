package com.alvavik.municiudadano_cordoba.domain.usescases.auth

import app.di.SecurePreferences
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.AuthRepository

/**
 * Encargado de salir de la aplicación
 */
class SignOutUseCase(private val api: AuthRepository, private val prefs: SecurePreferences, private val db: AppDatabase) {

    suspend operator fun invoke() {
        try {
            // Server logout runs only with a stored access token. If it fails (offline, or a token
            // that can no longer be refreshed), the local data is cleared all the same.
            val signedIn = prefs.encryptedPrefs.getString("ACCESS_TOKEN", null) != null
            if (signedIn)
                try { api.logout() } catch (e: Exception) { e.printStackTrace() }
            prefs.encryptedPrefs.edit().clear().apply()

            // clearAllTables blocks, so it runs on the IO dispatcher.
            withContext(Dispatchers.IO) {
                db.clearAllTables()
            }
            // clear() tells no listener of the encrypted store: removing the token once more tells
            // MainActivity's observer that the session ended, and it sends the user to login.
            if (signedIn) prefs.encryptedPrefs.edit().remove("ACCESS_TOKEN").apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}

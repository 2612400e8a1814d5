package com.alvavik.municiudadano_cordoba.domain.usescases.auth

import app.datasource.UsuarioDataSource
import app.di.SecurePreferences
import app.network.result.ApiResult
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity
import api.AuthRepository
import auth.AuthResult

/**
 * Encargado de autenticar el usuario y guardar ACCESS_TOKEN, REFRESH_TOKEN and EXPIRATION_TIME.
 * Además guarda el usuario en la base de datos.
 */
class SignInUseCase(private val api: AuthRepository, private val usuarioRepo : UsuarioDataSource, private val prefs: SecurePreferences) {

    suspend operator fun invoke(username: String, password: String): AuthResult {

        // Password-grant form body. Dashes are stripped from the username, so "12-345-6" is sent
        // as "123456".
        val requestBody = hashMapOf(
            "grant_type" to "password",
            "client_id" to "YOUR_CLIENT_ID",
            "username" to username.replace("-", ""),
            "password" to password
        )


        val result = api.login(requestBody)
        if (result is ApiResult.Success) {
            val token = result.data.access_token

            // Save it to shared preferences and set expiration time to take 2 minutes out of the current expiration time...
            prefs.encryptedPrefs.edit().apply { putString("ACCESS_TOKEN", token) }.apply()
            val currentTime = System.currentTimeMillis()
            // expires_in is in seconds. With 3600, the stored time is now + 3,600,000 − 120,000 =
            // now + 3,480,000 ms.
            val expiresTime = (result.data.expires_in * 1000) + currentTime - (2 * 60 * 1000)
            prefs.encryptedPrefs.edit().apply { putLong("EXPIRATION_TIME_TOKEN", expiresTime) }.apply()
            // Home's session check counts the days since sign-in from the time kept in the plain store.
            prefs.prefs.edit().putLong("EXPIRATION_TIME_TOKEN", currentTime).apply()


            prefs.saveRefreshToken(result.data.refresh_token)
            val usuario = result.data.usuario
            usuarioRepo.saveUsuario(UsuarioEntity(usuario.id, usuario.nombre, usuario.apellido, usuario.dni))

            return AuthResult.Success
        }
        else if(result is ApiResult.ApiError) {
            val body = result.bodyError
            // Matching uses exact server text. The specific messages must be checked before the
            // generic prefix test, or they would get the server message instead.
            if(body?.error_description == "Error iniciando sesión: La cuenta de usuario se encuentra bloqueada.") {
                return AuthResult.Error("Cuenta bloqueada")
            } else if(body?.error_description == "Error iniciando sesión: El usuario o la contraseña son incorrectos.") {
                return AuthResult.Error("El CUIL o la contraseña son incorrectos")
            } else if(body?.error_description!!.contains("Error iniciando sesión:")) {
                return AuthResult.Error("Error en servidor de CIDI, intentá iniciar sesión más tarde.")
            } else {
                return AuthResult.Error("Error en el servidor, intentá iniciar sesión más tarde.")
            }
        }
        else if(result is ApiResult.UnknownError) {
            // A null message leaves the user-facing text to the caller.
            return AuthResult.Error(null)
        }
        // Reached for any other ApiResult subtype.
        return AuthResult.Unknown
    }


}

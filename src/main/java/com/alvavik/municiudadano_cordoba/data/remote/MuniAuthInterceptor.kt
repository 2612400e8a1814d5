/*
 * Adds a User-Agent header and the stored access token to each OkHttp request, and refreshes the
 * token first once its stored expiry time has passed. Refreshes run one at a time under a mutex
 * and check the expiry again, so concurrent requests that all saw an expired token make a single
 * call. storeSignIn saves the new access token, expiry and refresh token, and intercept then reads
 * them.
 */
package com.alvavik.municiudadano_cordoba.data.remote

import api.AuthRepository
import com.alvavik.municiudadano_cordoba.data.remote.dto.SignInResponseDTO
import app.di.SecurePreferences
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.network.result.ApiResult
import okhttp3.Interceptor
import okhttp3.Response

class MuniAuthInterceptor @Inject constructor(
    private val api: AuthRepository,
    private val prefs: SecurePreferences
): Interceptor {

    // Ensures only one token refresh runs at a time
    private val refreshMutex = Mutex(false)

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        val userAgent = "MCCA/107 android-app " + System.getProperty("http.agent")
        builder.addHeader("User-Agent", userAgent)

        val now = System.currentTimeMillis()
        // A missing expiry reads as 0, so a request made with no stored expiry always triggers a
        // refresh.
        if (now >= prefs.sharedPreferences.getLong("EXPIRATION_TIME_TOKEN", 0L)) {
            // intercept is not a suspend function, so runBlocking holds the OkHttp calling thread
            // until the refresh ends.
            runBlocking { refreshToken() }
        }

        // The token is read after the refresh so that a new one is used; with no token the header
        // is left out.
        val token = prefs.sharedPreferences.getString("ACCESS_TOKEN", null)
        if (token != null) builder.addHeader("token", token)

        return chain.proceed(builder.build())
    }

    private suspend fun refreshToken() {
        refreshMutex.withLock {
            val now = System.currentTimeMillis()
            // Another caller may have refreshed while this one waited for the lock; in that case
            // the network call is skipped.
            if (now < prefs.sharedPreferences.getLong("EXPIRATION_TIME_TOKEN", 0L)) return

            val fields = hashMapOf(
                "grant_type" to "refresh_token",
                "refresh_token" to prefs.sharedPreferences.getString("REFRESH_TOKEN", null)
            )

            // Any failure while refreshing is ignored; the request goes on with the stored token
            try {
                val apiResult = api.refreshToken(fields = fields)

                when (apiResult) {
                    is ApiResult.Success -> {
                        storeSignIn(apiResult.data as SignInResponseDTO.Success)
                    }
                    is ApiResult.ApiError -> {
                        val error = (apiResult.bodyError as SignInResponseDTO.Failure).error
                        // A 400 with invalid_grant or invalid_request rejects the refresh token,
                        // so the stored one is cleared.
                        if (apiResult.code == 400 && (error == "invalid_grant" || error == "invalid_request")) {
                            prefs.saveRefreshToken(null)
                        }
                    }
                    else -> Unit
                }
            }
            catch (ex: Exception) { }
        }
    }

    fun storeSignIn(response: SignInResponseDTO.Success) {
        val token = response.access_token
        prefs.sharedPreferences.edit().putString("ACCESS_TOKEN", token).apply()

        // Juntamos el tiempo actual en milisegundos con el tiempo en milisegundos que expira el token de acceso
        val millis = System.currentTimeMillis() + (response.expires_in * 1000) - 120000
        prefs.sharedPreferences.edit().putLong("EXPIRATION_TIME_TOKEN", millis).apply()

        val rToken = response.refresh_token
        prefs.saveRefreshToken(rToken)
    }
}

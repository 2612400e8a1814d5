/*
 * Calls login and refreshToken on apiService and checks how each response maps onto ApiResult.
 * Success carries the token body, and ApiError carries the status code and the parsed error body.
 * NetworkError carries the thrown exception, and UnknownError covers a success without body. The
 * last test serves that case from a local MockWebServer through a newly built component.
 */
package com.alvavik.municiudadano_cordoba.data.remote

import app.di.AppComponentImpl
import app.network.result.ApiResult
import dagger.hilt.android.internal.modules.ApplicationContextModule
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule

/** Sign-in and token refresh on the client without interceptor, and the ApiResult it maps to. */
@RunWith(RobolectricTestRunner::class)
class SignInApiTest {
    @get:Rule val rule = AppRule()
    private val stubs get() = rule.servers
    private val api get() = rule.component.apiService.get()

    /**
     * Builds the password-grant form. client defaults to the id the server accepts, and an empty
     * one is refused as invalid_client.
     */
    private fun form(user: String, password: String, client: String = "YOUR_CLIENT_ID") =
        hashMapOf("grant_type" to "password", "client_id" to client, "username" to user, "password" to password)

    @Test
    fun signInGivesTokensAndARefreshTokenGivesNewOnesOnce() = runBlocking {
        val login = api.login(form("20123456789", "clave123")) as ApiResult.Success
        assertEquals(3600L, login.data.expires_in)
        assertEquals("Ana", login.data.usuario.nombre)

        // A refresh token works once. The first use returns a different access token and raises
        // the server's refrescos count to 1. The second use gets 400 with invalid_grant.
        val refreshed = api.refreshToken(hashMapOf("grant_type" to "refresh_token", "refresh_token" to login.data.refresh_token))
        val nuevo = (refreshed as ApiResult.Success).data
        assertNotEquals(login.data.access_token, nuevo.access_token)
        assertEquals(1, stubs.core.refrescos)

        val reused = api.refreshToken(hashMapOf("grant_type" to "refresh_token", "refresh_token" to login.data.refresh_token))
        assertEquals(400, (reused as ApiResult.ApiError).code)
        assertEquals("invalid_grant", reused.bodyError!!.error)
    }

    @Test
    fun refusedSignInsComeAsApiErrorsWithTheServersText() = runBlocking {
        // A wrong password and a blocked account both come back as ApiError, carrying the server's
        // error_description text unchanged.
        val wrong = api.login(form("20123456789", "otra")) as ApiResult.ApiError
        assertEquals(400, wrong.code)
        assertEquals("Error iniciando sesión: El usuario o la contraseña son incorrectos.", wrong.bodyError!!.error_description)

        val blocked = api.login(form("20345678901", "bloqueo1")) as ApiResult.ApiError
        assertEquals("Error iniciando sesión: La cuenta de usuario se encuentra bloqueada.", blocked.bodyError!!.error_description)

        assertEquals("invalid_client", (api.login(form("20123456789", "clave123", client = "")) as ApiResult.ApiError).bodyError!!.error)
    }

    @Test
    fun withoutNetworkTheResultIsANetworkError() = runBlocking {
        // Offline the host cannot be resolved, so login returns NetworkError wrapping
        // UnknownHostException instead of throwing.
        rule.offline()
        val result = api.login(form("20123456789", "clave123"))
        assertTrue((result as ApiResult.NetworkError).error is UnknownHostException)
    }

    @Test
    fun aSuccessWithoutBodyIsAnUnknownError() = runBlocking {
        // A 204 response has no body, so a successful status has nothing to map and login gives
        // UnknownError.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setResponseCode(204))
            // The client of a component built after this calls that server.
            System.setProperty(ApiHost.PROPERTY, server.url("/").toString())
            val api = AppComponentImpl(ApplicationContextModule(rule.app)).apiService.get()
            assertTrue(api.login(form("20123456789", "clave123")) is ApiResult.UnknownError)
        }
    }
}

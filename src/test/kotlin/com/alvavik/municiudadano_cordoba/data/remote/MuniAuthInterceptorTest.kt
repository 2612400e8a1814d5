/*
 * Checks what happens when a token refresh is refused. The test expires the server sessions and
 * the stored expiry, then plants an unknown refresh token. It then makes a repository call that
 * must go through the interceptor. That call must end in GetDataErrorException, and REFRESH_TOKEN
 * must be gone from the preferences afterwards.
 */
package com.alvavik.municiudadano_cordoba.data.remote

import app.di.SecurePreferences
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule

/** The token interceptor of the core API client: a refused refresh (one that succeeds: FollowReportsTest). */
@RunWith(RobolectricTestRunner::class)
class MuniAuthInterceptorTest {
    @get:Rule val rule = AppRule()
    private val stubs get() = rule.servers
    private lateinit var prefs: SecurePreferences

    /** Signed in as the app signs in; the app's report repository calls through the interceptor (provider 3). */
    @Before
    fun start() {
        prefs = rule.signIn()
    }

    /**
     * Both steps are needed. The server forgets every session, and zeroing EXPIRATION_TIME_TOKEN
     * makes the stored access token read as long expired, so the next call has to refresh.
     */
    private fun expire() {
        stubs.core.expirarSesiones()
        prefs.sharedPreferences.edit().putLong("EXPIRATION_TIME_TOKEN", 0L).commit()
    }

    @Test
    fun aRefusedRefreshDropsTheRefreshTokenAndTheCallFails() = runBlocking {
        expire()
        prefs.saveRefreshToken("desconocido")
        try {
            rule.component.reporteRepository.get().refresh()
            fail("the server took an expired token")
        } catch (e: GetDataErrorException) {
        }
        assertNull(prefs.sharedPreferences.getString("REFRESH_TOKEN", null))
    }
}

package com.alvavik.municiudadano_cordoba.data.remote

import android.app.Application
import app.di.SecurePreferences
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.repository.ReporteRepoImpl
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubServers

/** The token interceptor of the core API client: the token on every call, and its refresh. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MuniAuthInterceptorTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var stubs: StubServers
    private lateinit var db: AppDatabase
    private lateinit var prefs: SecurePreferences
    private lateinit var interceptor: MuniAuthInterceptor

    @Before
    fun start() {
        stubs = StubServers.start()
        System.setProperty(ApiHost.PROPERTY, stubs.hostUrl)
        context.deleteDatabase("app_ciudadana_db")
        db = AppClients.database(context)
        prefs = AppClients.securePreferences(context)
        interceptor = MuniAuthInterceptor(AppClients.apiService(), prefs)
        runBlocking { AppClients.signIn(prefs, "20123456789", "clave123") }
    }

    @After
    fun stop() {
        db.close()
        System.clearProperty(ApiHost.PROPERTY)
        stubs.close()
    }

    private fun expire() {
        stubs.core.expirarSesiones()
        prefs.sharedPreferences.edit().putLong("EXPIRATION_TIME_TOKEN", 0L).commit()
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallGoesThrough() = runBlocking {
        val repo = ReporteRepoImpl(AppClients.authApiService(interceptor), db)
        repo.refresh()
        assertEquals(0, stubs.core.refrescos)

        expire()
        repo.refresh()
        repo.refresh()
        assertEquals(1, stubs.core.refrescos)
    }

    @Test
    fun aRefusedRefreshDropsTheRefreshTokenAndTheCallFails() = runBlocking {
        expire()
        prefs.saveRefreshToken("desconocido")
        try {
            ReporteRepoImpl(AppClients.authApiService(interceptor), db).refresh()
            fail("the server took an expired token")
        } catch (e: GetDataErrorException) {
        }
        assertNull(prefs.sharedPreferences.getString("REFRESH_TOKEN", null))
    }
}

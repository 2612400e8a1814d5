/*
 * These tests set the app state through AppRule: preferences, a signed-in session, loaded data or
 * no network. start() then launches MainActivity, advances the main looper past the splash's
 * duration and waits for the first fragment to be resumed. The login and home screens are driven
 * by view id. Outcomes are checked on the NavController back stack, the secure preferences (plain
 * and encrypted), the user repository and the database, and on the server side through
 * rule.servers. Messages are awaited with untilShown, and snackbars are cleared after every test.
 */
package com.alvavik.municiudadano_cordoba.presentation.signin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRule
import java.time.Duration

/** Onboarding and the login screen as MainActivity shows them, against the stand-in core API. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @get:Rule val rule = AppRule()

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @After
    fun snackbarsGone() = rule.snackbarsGone()

    /** The app launched and past its splash. */
    private fun start() {
        activity = rule.launch()
        nav = rule.nav(activity)
        // The clock moves forward by the splash's duration so its delayed navigation runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS))
        rule.idle()
        // Navigation can settle before the fragment is resumed, so resumption is awaited.
        rule.waitFor("the first screen resumed") { shown()?.isResumed == true }
    }

    private fun shown() = rule.screens().lastOrNull()

    /**
     * Taps Ingresar with these credentials, any Snackbar shown before timed out first. The clock then
     * stands still until the answer's Snackbar is seen (AppRule.untilShown), so that it cannot time out.
     */
    private fun signIn(cuil: String, password: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        rule.view<TextView>(R.id.etCuil).text = cuil
        rule.view<TextView>(R.id.etPassword).text = password
        rule.view<View>(R.id.btnSignIn).performClick()
        // idle runs the click's queued main-thread work without moving the clock.
        shadowOf(Looper.getMainLooper()).idle()
    }


    @Test
    fun aFirstLaunchShowsTheFourPagesThenLoginAndLaterLaunchesStartAtLogin() {
        start()
        assertEquals(R.id.onboardingFragment1, nav.currentDestination!!.id)
        for (page in listOf(R.id.onboardingFragment2, R.id.onboardingFragment3, R.id.onboardingFragment4, R.id.loginFragment)) {
            rule.click(R.id.fbtn)
            assertEquals(page, nav.currentDestination!!.id)
        }
        // Onboarding pages are not left on the back stack: only the graph and login remain.
        assertEquals(listOf(R.id.nav_graph, R.id.loginFragment), nav.currentBackStack.value.map { it.destination.id })
        // Read with true as the default, so a missing key would count as a first launch.
        assertFalse(rule.component.securePreferences.get().prefs.getBoolean("first_launch", true))

        // A second launch with the same preferences skips onboarding.
        start()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theServersRefusalsShowAsTheCodeWordsThem() {
        rule.component.securePreferences.get().setFirstLaunch(false)
        start()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)

        // A wrong password and a blocked account; the messages are checked as the server words
        // them.
        signIn("20123456789", "otra")
        rule.untilShown(activity, "El CUIL o la contraseña son incorrectos")
        signIn("20345678901", "bloqueo1")
        rule.untilShown(activity, "Cuenta bloqueada")
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        // A refused sign-in stores no access token.
        assertEquals(null, rule.component.securePreferences.get().encryptedPrefs.getString("ACCESS_TOKEN", null))
    }

    @Test
    fun withoutNetworkTheLoginSaysSoAndTheButtonWaitsForBothFields() {
        rule.component.securePreferences.get().setFirstLaunch(false)
        start()
        rule.offline()

        // The button stays disabled until both fields have text. The CUIL field formats 11 digits
        // as 2-8-1 with dashes.
        assertFalse(rule.view<View>(R.id.btnSignIn).isEnabled)
        rule.view<TextView>(R.id.etCuil).text = "20123456789"
        assertEquals("20-12345678-9", rule.view<TextView>(R.id.etCuil).text.toString())
        assertFalse(rule.view<View>(R.id.btnSignIn).isEnabled)
        rule.view<TextView>(R.id.etPassword).text = "clave123"
        assertTrue(rule.view<View>(R.id.btnSignIn).isEnabled)
        signIn("20123456789", "clave123")
        rule.untilShown(activity, "Se detectaron problemas en la conexión de datos")
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theLinksOpenInCustomTabs() {
        rule.component.securePreferences.get().setFirstLaunch(false)
        start()
        val links = mapOf(R.id.btnHelp to R.string.ayuda_url, R.id.btnRecoverPasswordLink to R.string.recover_password_url,
            R.id.btnRegister to R.string.register_account_url, R.id.btnCidiLogin to R.string.cidi_url)
        for ((button, url) in links) {
            rule.click(button)
            val intent = shadowOf(rule.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(url), intent.dataString)
            // The session extra shows the link was opened through a Custom Tabs intent.
            assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
        }
    }

    private fun waitForDestination(id: Int) =
        rule.waitFor(activity.resources.getResourceEntryName(id), 20_000) { nav.currentDestination?.id == id }

    @Test
    fun goodCredentialsLeadHomeWithTheAccountInTheDatabase() {
        val prefs = rule.component.securePreferences.get()
        prefs.setFirstLaunch(false)
        start()

        signIn("20123456789", "clave123")
        waitForDestination(R.id.homeFragment)

        assertEquals(listOf(R.id.nav_graph, R.id.homeFragment), nav.currentBackStack.value.map { it.destination.id })
        // Tokens and an expiry in the future are in sharedPreferences. Under the same key,
        // prefs.prefs holds a time less than a minute before now, the sign-in time the
        // fourteen-day test below rewrites.
        assertNotNull(prefs.sharedPreferences.getString("ACCESS_TOKEN", null))
        assertNotNull(prefs.sharedPreferences.getString("REFRESH_TOKEN", null))
        assertTrue(prefs.sharedPreferences.getLong("EXPIRATION_TIME_TOKEN", 0) > System.currentTimeMillis())
        assertTrue(System.currentTimeMillis() - prefs.prefs.getLong("EXPIRATION_TIME_TOKEN", 0) < 60_000)
        val usuario = runBlocking { rule.component.usuarioRepository.get().getUsuario() }!!
        assertEquals("Ana" to "12345678", usuario.nombre to usuario.dni)
        assertTrue(runBlocking { rule.component.database.get().barrioDao.getAllWithAreas() }.isNotEmpty())
        // The FCM token the app was given at start is registered at sign-in.
        assertEquals(rule.fcmToken, rule.servers.core.fcmToken("20123456789"))
        rule.idle()
        assertEquals("Hola, Ana", rule.view<TextView>(R.id.tvTitulo).text.toString())
    }

    @Test
    fun signingOutFromHomeWipesTheAccountAndShowsLoginWithTheMessage() {
        val prefs = rule.signIn()
        val token = prefs.sharedPreferences.getString("ACCESS_TOKEN", null)!!
        rule.loadData()
        start()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)

        rule.click(R.id.tvHeader)
        rule.view<View>(R.id.tvLogout).performClick()
        rule.untilShown(activity, activity.getString(R.string.message_logout))

        assertEquals(listOf(R.id.nav_graph, R.id.loginFragment), nav.currentBackStack.value.map { it.destination.id })
        assertTrue(prefs.encryptedPrefs.all.isEmpty())
        assertNull(runBlocking { rule.component.usuarioRepository.get().getUsuario() })
        // The server ended the session: the old token is refused.
        val answer = OkHttpClient().newCall(Request.Builder().url(rule.servers.hostUrl + "/core/incidentes")
            .header("token", token).build()).execute()
        assertEquals(401, answer.code)
    }

    @Test
    fun signingOutOfARefusedSessionStillWipesTheAccount() {
        val prefs = rule.signIn()
        rule.loadData()
        start()
        // The server knows neither the session nor its refresh token any more: it refuses the logout.
        prefs.encryptedPrefs.edit().putString("ACCESS_TOKEN", "vencido").putString("REFRESH_TOKEN", "vencido").commit()

        rule.click(R.id.tvHeader)
        rule.view<View>(R.id.tvLogout).performClick()
        rule.untilShown(activity, activity.getString(R.string.message_logout))
        // The wipe may finish after the message is shown, so it is waited for.
        rule.waitFor("the account wiped") { prefs.encryptedPrefs.all.isEmpty() }
        assertNull(runBlocking { rule.component.usuarioRepository.get().getUsuario() })
    }

    @Test
    fun aSessionOlderThanFourteenDaysSendsHomeToLogin() {
        val prefs = rule.signIn()
        rule.loadData()
        val day = 24 * 60 * 60 * 1000L
        // Thirteen days after sign-in the launch still reaches home; at fourteen the next launch
        // is sent to login.
        prefs.prefs.edit().putLong("EXPIRATION_TIME_TOKEN", System.currentTimeMillis() - 13 * day).commit()
        start()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)

        // A later launch, fourteen days after signing in.
        prefs.prefs.edit().putLong("EXPIRATION_TIME_TOKEN", System.currentTimeMillis() - 14 * day).commit()
        start()
        waitForDestination(R.id.loginFragment)
        // Login is opened with the logged-out message (invalid_session), and the session is gone.
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("invalid_session"))
        assertEquals(listOf(R.id.nav_graph, R.id.loginFragment), nav.currentBackStack.value.map { it.destination.id })
        rule.idle()
        // Idles first so the session wipe has run before the token is read.
        assertNull(prefs.encryptedPrefs.getString("ACCESS_TOKEN", null))
    }
}

package com.alvavik.municiudadano_cordoba.presentation.signin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.splash.SplashFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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

    /** The app launched and past its splash. */
    private fun start() {
        activity = rule.launch()
        nav = rule.nav(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS))
        rule.idle()
        repeat(100) { if (shown()?.isResumed == true) return else rule.idle(20) }
    }

    private fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.lastOrNull()

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no ${activity.resources.getResourceEntryName(id)} on ${nav.currentDestination} " +
            nav.currentBackStack.value.map { it.destination.displayName })

    private fun click(id: Int) {
        view<View>(id).performClick()
        rule.idle()
    }

    /**
     * Taps Ingresar with these credentials, any Snackbar shown before timed out first. The clock then
     * stands still until the answer's Snackbar is seen (waitForSnackbar), so that it cannot time out.
     */
    private fun signIn(cuil: String, password: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        view<TextView>(R.id.etCuil).text = cuil
        view<TextView>(R.id.etPassword).text = password
        view<View>(R.id.btnSignIn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun snackbarText(): String? = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /** Waits for the Snackbar without moving the clock on, so that it is not timed out meanwhile. */
    private fun waitForSnackbar(text: String) {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (snackbarText() == text) return
            Thread.sleep(10)
        }
        throw AssertionError("no Snackbar \"$text\", last: ${snackbarText()}")
    }

    @Test
    fun aFirstLaunchShowsTheFourPagesThenLoginAndLaterLaunchesStartAtLogin() {
        start()
        assertEquals(R.id.onboardingFragment1, nav.currentDestination!!.id)
        for (page in listOf(R.id.onboardingFragment2, R.id.onboardingFragment3, R.id.onboardingFragment4, R.id.loginFragment)) {
            click(R.id.fbtn)
            assertEquals(page, nav.currentDestination!!.id)
        }
        assertEquals(listOf(R.id.nav_graph, R.id.loginFragment), nav.currentBackStack.value.map { it.destination.id })
        assertFalse(rule.component.networkChecker.get().prefs.getBoolean("first_launch", true))

        start()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theServersRefusalsShowAsTheCodeWordsThem() {
        rule.component.networkChecker.get().setIsORD(false)
        start()
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)

        // Nothing typed: the server finds no user or password.
        assertTrue(view<View>(R.id.btnSignIn).isEnabled)
        view<View>(R.id.btnSignIn).performClick()
        waitForSnackbar("Error en el servidor, intentá iniciar sesión más tarde.")
        signIn("20123456789", "otra")
        waitForSnackbar("El CUIL o la contraseña son incorrectos")
        signIn("20345678901", "bloqueo1")
        waitForSnackbar("Cuenta bloqueada")
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        assertEquals(null, rule.component.networkChecker.get().encryptedPrefs.getString("ACCESS_TOKEN", null))
    }

    @Test
    fun withoutNetworkTheLoginSaysSoAndTheButtonWaitsForBothFields() {
        rule.component.networkChecker.get().setIsORD(false)
        start()
        rule.offline()

        view<TextView>(R.id.etCuil).text = "20123456789"
        assertEquals("20-12345678-9", view<TextView>(R.id.etCuil).text.toString())
        assertFalse(view<View>(R.id.btnSignIn).isEnabled)
        view<TextView>(R.id.etPassword).text = "clave123"
        assertTrue(view<View>(R.id.btnSignIn).isEnabled)
        signIn("20123456789", "clave123")
        waitForSnackbar("Se detectaron problemas en la conexión de datos")
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theLinksOpenInCustomTabs() {
        rule.component.networkChecker.get().setIsORD(false)
        start()
        val links = mapOf(R.id.btnHelp to R.string.ayuda_url, R.id.btnRecoverPasswordLink to R.string.recover_password_url,
            R.id.btnRegister to R.string.register_account_url, R.id.btnCidiLogin to R.string.cidi_url)
        for ((button, url) in links) {
            click(button)
            val intent = shadowOf(rule.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(url), intent.dataString)
            assertTrue(intent.hasExtra("android.support.customtabs.extra.SESSION"))
        }
    }
}

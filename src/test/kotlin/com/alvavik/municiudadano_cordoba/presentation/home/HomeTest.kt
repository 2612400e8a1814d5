/*
 * Tests the home screen of a signed-in user on the app as it runs. start loads the account,
 * optionally changes it, grants the notification permission, launches MainActivity, advances past
 * the splash timer and waits until HomeFragment is resumed. Reports are seeded with rule.enviado,
 * whose returned number shows on the card. Permission requests are answered by calling
 * onRequestPermissionsResult directly, and snackbarsGone runs after every test.
 */
package com.alvavik.municiudadano_cordoba.presentation.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.splash.SplashFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRule
import java.time.Duration
import kotlinx.coroutines.runBlocking

/** The home screen of a signed-in user, its data loaded as sign-in loads it. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule val rule = AppRule()

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun signedIn() {
        rule.signIn()
    }

    @After
    fun snackbarsGone() = rule.snackbarsGone()

    /** The account loaded (then changed by [account]), notifications already allowed, and the app past its splash on home. */
    private fun start(account: () -> Unit = {}) {
        rule.loadData()
        account()
        // Granting this before launch keeps home from asking; the last test leaves it out to see
        // the request.
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = rule.launch()
        nav = rule.nav(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS))
        rule.idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        // Home can be the current destination before its fragment is resumed, and this wait avoids
        // reading its views too early.
        rule.waitFor("home resumed") { home().isResumed }
    }

    /**
     * The cast fails if any other screen is on top.
     */
    private fun home(): HomeFragment = rule.screens().last() as HomeFragment

    private fun answerPermission(permission: String, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        // Exactly this one permission must have been requested. The answer reuses the request's
        // own code, so the activity matches it to its request, and the looper then idles so the
        // callbacks run.
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        // Granting on the shadow app as well keeps later permission checks consistent with the
        // answer.
        if (granted) shadowOf(rule.app).grantPermissions(permission)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission),
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheUserAndTheLastReport() {
        val incidente = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.414)
        start()

        assertEquals("Hola, Ana", rule.view<TextView>(R.id.tvTitulo).text.toString())
        // The header shows the initials of the name and surname; with an empty surname the next
        // test expects only the name's initial.
        assertEquals("AP", rule.view<TextView>(R.id.tvHeader).text.toString())
        assertEquals("12345678", rule.view<TextView>(R.id.tvDni).text.toString())
        assertEquals("Ana Pérez", rule.view<TextView>(R.id.tvFullName).text.toString())
        assertEquals(View.VISIBLE, rule.view<View>(R.id.cvCard).visibility)
        val card = rule.view<View>(R.id.cvCard)
        assertTrue(card.findViewsWithText("Reporte N° $incidente"))
        assertEquals(View.GONE, rule.view<View>(R.id.lytEmpty).visibility)
        assertEquals(View.GONE, rule.view<View>(R.id.btnAction).visibility)
        assertEquals(View.INVISIBLE, rule.view<View>(R.id.ivPrompt).visibility)
    }

    @Test
    fun aUserWithoutSurnameShowsTheInitialOfTheName() {
        // Overwrites the user after the account loads and before launch, with an empty surname.
        start { runBlocking { rule.component.usuarioRepository.get().saveUsuario(UsuarioEntity(1, "Ana", "", "12345678")) } }

        assertEquals("A", rule.view<TextView>(R.id.tvHeader).text.toString())
        assertEquals("Hola, Ana", rule.view<TextView>(R.id.tvTitulo).text.toString())
    }

    /**
     * True when any view under this one has text containing the given string; the match ignores
     * case.
     */
    private fun View.findViewsWithText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun withoutReportsHomeShowsTheEmptyState() {
        start()

        assertEquals(View.GONE, rule.view<View>(R.id.cvCard).visibility)
        assertEquals(View.VISIBLE, rule.view<View>(R.id.lytEmpty).visibility)
        assertEquals(View.VISIBLE, rule.view<View>(R.id.tvEmptyTitle).visibility)
        assertEquals(View.VISIBLE, rule.view<View>(R.id.ivPrompt).visibility)
        assertEquals(View.GONE, rule.view<View>(R.id.ivBlur).visibility)
    }

    @Test
    fun theCardAndTheListButtonOpenTheReportItsMessagesAndTheHistory() {
        rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.414)
        val ultimo = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.416)
        start()
        rule.withDestinations(R.id.reporteDetail, R.id.mensajesFragment, R.id.reporteHistorialFragment)
        // The card must open the later of the two reports, so its local id is what the reporteId
        // argument is compared with.
        val shown = rule.localId(ultimo)

        rule.click(R.id.cvCard)
        assertEquals(R.id.reporteDetail, nav.currentDestination!!.id)
        assertEquals(shown, nav.currentBackStackEntry!!.arguments!!.getLong("reporteId"))
        rule.back()
        home().binding.btnSecondaryShortcut.performClick()
        rule.idle()
        assertEquals(R.id.mensajesFragment, nav.currentDestination!!.id)
        assertEquals(shown, nav.currentBackStackEntry!!.arguments!!.getLong("reporteId"))
        rule.back()
        // With two reports the list button is visible, while with one report the first test
        // expects it GONE.
        assertEquals(View.VISIBLE, rule.view<View>(R.id.btnAction).visibility)
        rule.click(R.id.btnAction)
        assertEquals(R.id.reporteHistorialFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theUserMenuOpensOverHomeAndItsLinksOpenInCustomTabs() {
        start()
        // The menu is taken as the parent of the full-name text.
        val menu = rule.view<View>(R.id.tvFullName).parent as View
        rule.click(R.id.tvHeader)
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(View.VISIBLE, rule.view<View>(R.id.ivBlur).visibility)
        assertEquals(View.INVISIBLE, rule.view<View>(R.id.fabStartReporte).visibility)

        val links = mapOf(R.id.tvInfoApp to R.string.url_app_ciudadana, R.id.tvPreguntas to R.string.url_preguntas,
            R.id.tvNovedades to R.string.url_novedades)
        // Each menu item must start an ACTION_VIEW intent carrying exactly its URL resource, read
        // as the next started activity after each click.
        for ((item, url) in links) {
            rule.click(item)
            val intent = shadowOf(rule.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(url), intent.dataString)
        }

        // Tapping the blur closes the menu and brings back the report button, leaving home in
        // place.
        rule.click(R.id.ivBlur)
        assertEquals(View.GONE, rule.view<View>(R.id.ivBlur).visibility)
        assertEquals(View.VISIBLE, rule.view<View>(R.id.fabStartReporte).visibility)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aNewReportAsksForLocationAndGoesOnWhenGranted() {
        start()

        rule.click(R.id.fabStartReporte)
        answerPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted = true)

        // The report wizard, at its first step.
        assertEquals(R.id.create_reporte, nav.currentDestination!!.parent!!.id)
        assertEquals(R.id.reporteCreate1, nav.currentDestination!!.id)
    }

    @Test
    fun locationDeniedStaysHomeWithTheMessageAndTheWayToSettings() {
        start()

        rule.click(R.id.fabStartReporte)
        answerPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted = false)

        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals("Para reportar un problema necesitamos acceder a tu ubicación.",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        // The snackbar's action opens the app's details page in the system settings.
        activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        val settings = shadowOf(rule.app).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)
    }

    @Test
    fun homeAsksForTheNotificationsPermissionWhenItIsMissing() {
        rule.loadData()
        activity = rule.launch()
        nav = rule.nav(activity)
        // With no notification permission granted, the looper runs 500 ms past the splash
        // duration, and home then has to ask for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS + 500))
        rule.idle()

        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}

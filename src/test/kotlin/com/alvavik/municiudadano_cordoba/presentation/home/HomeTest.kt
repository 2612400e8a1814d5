package com.alvavik.municiudadano_cordoba.presentation.home

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.splash.SplashFragment
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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

    /**
     * Lets a Snackbar still shown time out: Material's SnackbarManager outlives the test, and one left
     * showing would hold back the Snackbars of the next tests.
     */
    @After
    fun snackbarsGone() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }

    /** A report of the user's on the server, as the app sends it; its incidenteId. */
    private fun enviado(area: Area, tipo: TipoReclamo, direccion: String, lat: Double): Long = runBlocking {
        val datos = Gson().toJson(mapOf("fechaAlta" to System.currentTimeMillis(), "areaServicioId" to area.id,
            "tipoIncidenteId" to tipo.id, "latitud" to lat, "longitud" to -64.185, "direccion" to direccion, "radio" to 0.01))
        val foto = MultipartBody.Part.createFormData("image1", "foto.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        rule.component.authApiService.get().postMultipart(datos.toRequestBody("multipart/form-data".toMediaType()), listOf(foto)).result!!
    }

    /** The account loaded, notifications already allowed, and the app past its splash on home. */
    private fun start() {
        rule.loadData()
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        activity = rule.launch()
        nav = rule.nav(activity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS))
        rule.idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        repeat(100) { if (home().isResumed) return else rule.idle(20) }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no ${activity.resources.getResourceEntryName(id)} on ${nav.currentDestination} " +
            nav.currentBackStack.value.map { it.destination.displayName })

    private fun click(id: Int) {
        view<View>(id).performClick()
        rule.idle()
    }

    /** Stand-ins for the destinations of other screens while they are not in the graph. */
    private fun withDestinations(vararg ids: Int) {
        val navigator = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        for (id in ids) if (nav.graph.findNode(id) == null) {
            nav.graph.addDestination(FragmentNavigator.Destination(navigator).apply { this.id = id; setClassName(Fragment::class.java.name) })
        }
    }

    private fun home(): HomeFragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.last() as HomeFragment

    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        rule.idle()
    }

    private fun localId(incidenteId: Long) =
        runBlocking(Dispatchers.IO) { rule.component.notificationRepository.get().getReporteEntity(incidenteId)!!.id }

    private fun answerPermission(permission: String, granted: Boolean) {
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(permission), request.requestedPermissions.toList())
        if (granted) shadowOf(rule.app).grantPermissions(permission)
        activity.onRequestPermissionsResult(request.requestCode, arrayOf(permission),
            intArrayOf(if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheUserAndTheLastReport() {
        val incidente = enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.414)
        start()

        assertEquals("Hola, Ana", view<TextView>(R.id.tvTitulo).text.toString())
        assertEquals("AP", view<TextView>(R.id.tvHeader).text.toString())
        assertEquals("12345678", view<TextView>(R.id.tvDni).text.toString())
        assertEquals("Ana Pérez", view<TextView>(R.id.tvFullName).text.toString())
        assertEquals(View.VISIBLE, view<View>(R.id.cvCard).visibility)
        val card = view<View>(R.id.cvCard)
        assertTrue(card.findViewsWithText("Reporte N° $incidente"))
        assertEquals(View.GONE, view<View>(R.id.lytEmpty).visibility)
        assertEquals(View.GONE, view<View>(R.id.btnAction).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.ivPrompt).visibility)
    }

    private fun View.findViewsWithText(text: String) =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    @Test
    fun withoutReportsHomeShowsTheEmptyState() {
        start()

        assertEquals(View.GONE, view<View>(R.id.cvCard).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.lytEmpty).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.tvEmptyTitle).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.ivPrompt).visibility)
        assertEquals(View.GONE, view<View>(R.id.ivBlur).visibility)
    }

    @Test
    fun theCardAndTheListButtonOpenTheReportItsMessagesAndTheHistory() {
        enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.414)
        val ultimo = enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.416)
        start()
        withDestinations(R.id.reporteDetail, R.id.mensajesFragment, R.id.reporteHistorialFragment)
        val shown = localId(ultimo)

        click(R.id.cvCard)
        assertEquals(R.id.reporteDetail, nav.currentDestination!!.id)
        assertEquals(shown, nav.currentBackStackEntry!!.arguments!!.getLong("reporteId"))
        back()
        home().binding.btnSecondaryShortcut.performClick()
        rule.idle()
        assertEquals(R.id.mensajesFragment, nav.currentDestination!!.id)
        assertEquals(shown, nav.currentBackStackEntry!!.arguments!!.getLong("reporteId"))
        back()
        assertEquals(View.VISIBLE, view<View>(R.id.btnAction).visibility)
        click(R.id.btnAction)
        assertEquals(R.id.reporteHistorialFragment, nav.currentDestination!!.id)
    }

    @Test
    fun theUserMenuOpensOverHomeAndItsLinksOpenInCustomTabs() {
        start()
        val menu = view<View>(R.id.tvFullName).parent as View
        click(R.id.tvHeader)
        assertEquals(View.VISIBLE, menu.visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.ivBlur).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.fabStartReporte).visibility)

        val links = mapOf(R.id.tvInfoApp to R.string.url_app_ciudadana, R.id.tvPreguntas to R.string.url_preguntas,
            R.id.tvNovedades to R.string.url_novedades)
        for ((item, url) in links) {
            click(item)
            val intent = shadowOf(rule.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(activity.getString(url), intent.dataString)
        }

        click(R.id.ivBlur)
        assertEquals(View.GONE, view<View>(R.id.ivBlur).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.fabStartReporte).visibility)
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aNewReportAsksForLocationAndGoesOnWhenGranted() {
        start()

        click(R.id.fabStartReporte)
        answerPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted = true)

        // The report wizard, at its first step.
        assertEquals(R.id.create_reporte, nav.currentDestination!!.parent!!.id)
        assertEquals(R.id.reporteCreate1, nav.currentDestination!!.id)
    }

    @Test
    fun locationDeniedStaysHomeWithTheMessageAndTheWayToSettings() {
        start()

        click(R.id.fabStartReporte)
        answerPermission(Manifest.permission.ACCESS_FINE_LOCATION, granted = false)

        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals("Para reportar un problema necesitamos acceder a tu ubicación.",
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS + 500))
        rule.idle()

        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}

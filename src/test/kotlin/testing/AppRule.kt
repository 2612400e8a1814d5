/*
 * A JUnit rule that brings the app up for screen tests. before() routes new connections through a
 * switchable ProxySelector, starts StubServers and publishes their URL in a system property,
 * installs the keystore provider and hands the app an FCM token; after() restores the proxy and
 * closes the servers. Tests then call signIn and loadData to set up the account and launch to open
 * MainActivity. idle, waitFor, click and back drive the app, while view, texts and screens read
 * what is shown. Most helpers go through component, which holds the app's singletons, or through
 * activity, which launch() sets.
 */
package testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.di.SecurePreferences
import com.alvavik.municiudadano_cordoba.App
import com.alvavik.municiudadano_cordoba.R
import app.di.AppComponentImpl
import auth.AuthResult
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.LoadDataUseCase
import com.alvavik.municiudadano_cordoba.domain.usescases.auth.SignInUseCase
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.utils.firebase.FirebaseMessagingService
import com.google.gson.Gson
import keystore.AndroidKeyStoreProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.StubServers
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.time.Duration
import java.util.UUID

/**
 * The app as the screen tests start it: the stand-in servers on localhost with the app's clients pointed
 * at them and the Keystore stand-in (before each test), then MainActivity launched as Android launches it.
 */
class AppRule : ExternalResource() {
    /**
     * Set in before(); reading it earlier throws.
     */
    lateinit var servers: StubServers
    /**
     * Robolectric's application for the current test, cast to App, so the cast fails unless the
     * manifest names App.
     */
    val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The device's network, as the app's HTTP clients (built after before()) reach it: offline() makes every new
     * connection fail as with no network (its route goes through a host name that does not resolve), online()
     * brings it back.
     */
    private val network = object : ProxySelector() {
        // Volatile because HTTP clients read it on their own threads while the test thread changes
        // it.
        @Volatile var offline = false
        override fun select(uri: URI): List<Proxy> =
            if (offline) listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("sin-red.invalid", 80)))
            else listOf(Proxy.NO_PROXY)
        // Nothing needs to happen on failure, since the route depends only on offline.
        override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {}
    }
    /**
     * Kept from before() so that after() can put the JVM-wide default back.
     */
    private var systemProxySelector: ProxySelector? = null

    fun offline() { network.offline = true }
    fun online() { network.offline = false }

    override fun before() {
        // The default is JVM-wide, so it is saved before being replaced.
        systemProxySelector = ProxySelector.getDefault()
        ProxySelector.setDefault(network)
        servers = StubServers.start()
        // The app takes the servers' base URL from this property, so it is set before any client
        // is built.
        System.setProperty(StubServers.HOST_PROPERTY, servers.hostUrl)
        AndroidKeyStoreProvider.install()
        // FCM's part: the token it hands the app when the app first starts, before anyone signs in.
        fcmToken = "fcm-" + UUID.randomUUID()
        // Delivered through the service the manifest names, so the app stores the token just as it
        // would one from FCM.
        messagingService().onNewToken(fcmToken)
    }

    /** The FCM token the app was given at start. */
    lateinit var fcmToken: String
        private set

    /** The service Android starts for FCM's events, found through the manifest. */
    fun messagingService(): FirebaseMessagingService {
        // Android starts FCM's service through this action, so the query finds the service the
        // manifest registers; single() fails if none or several answer.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(intent, 0).single().serviceInfo.name
        // Each call builds a new instance and runs its onCreate.
        return Robolectric.buildService(Class.forName(name).asSubclass(FirebaseMessagingService::class.java), intent).create().get()
    }

    override fun after() {
        ProxySelector.setDefault(systemProxySelector)
        // Closed after the proxy is restored, once the test no longer makes requests.
        servers.close()
    }

    /** The app's component (its singletons: SecurePreferences, database, clients, repositories). */
    val component get() = app.generatedComponent() as AppComponentImpl

    /**
     * A user past onboarding, signed in on the stand-in as the login screen signs in (SignInUseCase):
     * tokens and session time in the app's SecurePreferences, the user in the database.
     */
    fun signIn(cuil: String = "20123456789", password: String = "clave123"): SecurePreferences {
        val prefs = component.securePreferences.get()
        // Marks onboarding as done so that the launch that follows skips it.
        prefs.setFirstLaunch(false)
        // Runs the same use case as the login screen, blocking the test thread until the servers
        // answer.
        val result = runBlocking { SignInUseCase(component.apiService.get(), component.usuarioRepository.get(), prefs)(cuil, password) }
        // Throws IllegalStateException naming the result when sign-in is refused.
        check(result == AuthResult.Success) { "sign-in refused: $result" }
        return prefs
    }

    /** The account's reports and barrios loaded as sign-in loads them after signing in (LoadDataUseCase). */
    fun loadData() = runBlocking {
        // check fails the test when the use case returns false.
        check(LoadDataUseCase(component.authApiService.get(), component.securePreferences.get(),
            component.reporteRepository.get(), component.barrioRepository.get())())
    }

    /** The activity launch() started last; the helpers below that look at the screen look at it. */
    lateinit var activity: MainActivity
        private set

    fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // The launcher intent resolves to the activity the manifest marks as launcher, and
        // single() fails unless there is exactly one.
        val name = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        // setup() takes the activity through create, start and resume; it is then recorded as
        // activity and the looper runs for 100 ms before it is returned.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(MainActivity::class.java), intent).setup().get()
            .also { activity = it; idle() }
    }

    fun nav(activity: MainActivity): NavController = activity.findNavController(R.id.nav_host_fragment)

    /** Runs what is due on the main looper, waiting up to [millis] for background work to post back. */
    fun idle(millis: Long = 100) {
        val end = System.currentTimeMillis() + millis
        // Moves the main looper clock on 10 ms at a time until the wall-clock time is used up, so
        // work that background threads post in the meantime also runs; with millis at 0 it still
        // runs once.
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        } while (System.currentTimeMillis() < end)
    }

    /** Lets the app work (main thread, background threads, stand-in servers) until [done], at most [millis]. */
    fun waitFor(what: String, millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        // The condition is checked before each 50 ms round, and an AssertionError naming what is
        // raised once millis of wall time pass without it.
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            idle(50)
        }
    }

    /** Waits for [text] on screen without moving the clock on, so that a Snackbar is seen before its time is up. */
    fun untilShown(activity: Activity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (!texts(activity.window.decorView).contains(text)) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for \"$text\" on screen")
            // idle() runs only what is already due without moving the clock, and the wait is real
            // sleep, so a Snackbar's timeout cannot fire while waiting.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The texts of the visible text views under [view]. */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** WorkManager as the tests drive it: the app's worker factory, work run at once on the thread that enqueues it. */
    fun testWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(app,
        Configuration.Builder().setExecutor(SynchronousExecutor()).setWorkerFactory(app.workerFactory).build())

    /** A report of the user's on the server, with one photo, as the app sends it; its incidenteId. */
    fun enviado(area: Area, tipo: TipoReclamo, direccion: String, lat: Double): Long = runBlocking {
        // The report's fields as JSON, as the app sends a report, with the creation time set to
        // now and a fixed longitude.
        val datos = Gson().toJson(mapOf("fechaAlta" to System.currentTimeMillis(), "areaServicioId" to area.id,
            "tipoIncidenteId" to tipo.id, "latitud" to lat, "longitud" to -64.185, "direccion" to direccion, "radio" to 0.01))
        // One three-byte photo sent as part image1.
        val foto = MultipartBody.Part.createFormData("image1", "foto.jpg", byteArrayOf(1, 2, 3).toRequestBody("image/jpeg".toMediaType()))
        // result!! is the server's incidenteId, and it throws if the server returned none.
        component.authApiService.get().postMultipart(datos.toRequestBody("multipart/form-data".toMediaType()), listOf(foto)).result!!
    }

    /** The local id of the stored report with [incidenteId]. */
    fun localId(incidenteId: Long) =
        runBlocking(Dispatchers.IO) { component.reporteRepository.get().getReporteEntity(incidenteId)!!.id }

    /** The screens and dialogs of the nav host, the one on top last. */
    fun screens(): List<Fragment> =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.fragments

    /** The one [T] among the nav host's screens and dialogs. */
    inline fun <reified T : Fragment> shown(): T = screens().filterIsInstance<T>().single()

    /**
     * When the view is missing, the error names the id, the current destination and the back
     * stack, so the failure shows where the app was.
     */
    fun <T : View> view(id: Int): T = activity.findViewById<T>(id)
        ?: throw AssertionError("no ${activity.resources.getResourceEntryName(id)} on ${nav(activity).currentDestination} " +
            nav(activity).currentBackStack.value.map { it.destination.displayName })

    fun click(id: Int) {
        // The click is followed by 100 ms of looper time so that the navigation it triggers
        // settles.
        view<View>(id).performClick()
        idle()
    }

    fun back() {
        // Goes through the dispatcher so that the fragments' back callbacks run as they would for
        // a real back press.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    /** Stand-ins for the destinations of other screens while they are not in the graph. */
    fun withDestinations(vararg ids: Int) {
        val nav = nav(activity)
        val navigator = nav.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        // Adds a destination only where the graph lacks one, each as a plain Fragment, so
        // navigating to it lands on an empty screen instead of throwing.
        for (id in ids) if (nav.graph.findNode(id) == null) {
            nav.graph.addDestination(FragmentNavigator.Destination(navigator).apply { this.id = id; setClassName(Fragment::class.java.name) })
        }
    }

    /**
     * Lets a Snackbar still shown time out: Material's SnackbarManager outlives the test, and one left
     * showing would hold back the Snackbars of the next tests.
     */
    fun snackbarsGone() {
        // Ten seconds of looper time is longer than Snackbar's short and long durations, so any
        // such Snackbar still shown times out and its manager is freed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
    }
}

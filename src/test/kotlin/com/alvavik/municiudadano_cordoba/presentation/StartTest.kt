/*
 * Checks the app's wiring without a signed-in user. The tests launch MainActivity as the launcher
 * would, then check the start destination, the injected preferences, WorkManager's worker factory,
 * view model creation and the splash's choice of next screen. Before each test an Android keystore
 * provider is installed, ahead of any use of the encrypted preferences.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.findNavController
import androidx.work.testing.TestListenableWorkerBuilder
import app.di.SecurePreferences
import com.alvavik.municiudadano_cordoba.App
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.workmanagers.SendReportesWorker
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraViewModel
import com.alvavik.municiudadano_cordoba.presentation.splash.SplashFragment
import keystore.AndroidKeyStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Before
    fun keystore() = AndroidKeyStoreProvider.install()

    private fun launch(): MainActivity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo.name
        // Resolves the launcher activity from the manifest instead of naming the class, which also
        // proves MainActivity is the launcher entry. setup() runs the activity through to resume.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(MainActivity::class.java), intent).setup().get()
    }

    @Test
    fun theAppStartsOnTheSplashWithItsComponentInPlace() {
        val activity = launch()

        val navController = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.splashFragment, navController.currentDestination!!.id)
        assertEquals("Versión 1.0.7", activity.findViewById<TextView>(R.id.tvAppVersion)!!.text.toString())
        // Injected from the application component: the one SecurePreferences of the app.
        activity.prefs.encryptedPrefs.edit().putString("ACCESS_TOKEN", "t").commit()
        assertEquals("t", activity.prefs.sharedPreferences.getString("ACCESS_TOKEN", null))
        // WorkManager builds workers through App's factory, which knows them by class name.
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
        val worker = TestListenableWorkerBuilder<SendReportesWorker>(app).setWorkerFactory(app.workerFactory).build()
        assertTrue(worker is SendReportesWorker)
        // View models come from ViewModelFactories through the activity's Hilt factory.
        assertTrue(ViewModelProvider(activity)[CameraViewModel::class.java] is CameraViewModel)
    }

    @Test
    fun theSplashLeadsToOnboardingThenLoginThenHome() {
        // Order matters. Fresh preferences mean a first launch, which leads to onboarding. Setting
        // the first-launch flag to null leads to login, and adding an access token leads to home.
        val prefs = SecurePreferences(app)
        assertEquals(R.id.action_splashFragment_to_onboarding, SplashFragment.nextAction(prefs))
        prefs.setFirstLaunch(null)
        assertEquals(R.id.action_splashFragment_to_login, SplashFragment.nextAction(prefs))
        prefs.encryptedPrefs.edit().putString("ACCESS_TOKEN", "token").commit()
        assertEquals(R.id.action_splashFragment_to_home, SplashFragment.nextAction(prefs))
    }

    @Test
    fun theSplashNavigatesToItsChoiceOnceTheScreenIsInTheGraph() {
        // First launch set to false makes the splash pick login. The graph then gets a login
        // destination backed by a plain Fragment, so the navigation can complete.
        SecurePreferences(app).setFirstLaunch(false)
        val activity = launch()
        val navController = activity.findNavController(R.id.nav_host_fragment)
        val navigator = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java)
        navController.graph.addDestination(FragmentNavigator.Destination(navigator).apply {
            id = R.id.loginFragment
            setClassName(Fragment::class.java.name)
        })

        // Advancing the main looper by the splash duration fires its delayed navigation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashFragment.DURATION_MILLIS))

        assertEquals(R.id.loginFragment, navController.currentDestination!!.id)
        // The splash has left the back stack, leaving only the graph root and login.
        assertEquals(listOf(R.id.nav_graph, R.id.loginFragment), navController.currentBackStack.value.map { it.destination.id })
    }
}

/*
 * Hosts the navigation graph and reacts to three events. Whenever the value observed from the
 * encrypted preferences is empty, it sends the user to the login destination. On each resume it
 * asks Play for update info and may start an immediate update. On each destination change it
 * recolours the navigation bar. prefs must be assigned before onCreate runs, because onCreate
 * reads it.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.di.SecurePreferences
import livedata.SharedPreferencesLiveData
import app.ui.BaseInjectActivity
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.alvavik.municiudadano_cordoba.R

class MainActivity : BaseInjectActivity(R.layout.activity_main), NavController.OnDestinationChangedListener {

    companion object {
        private const val UPDATE_REQUEST_CODE = 0
    }

    lateinit var prefs: SecurePreferences

    private val navController: NavController by lazy { findNavController(R.id.nav_host_fragment) }
    private val appUpdateManager by lazy { AppUpdateManagerFactory.create(applicationContext) }
    private val updateOptions by lazy { AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE) }

    /**
     * The launcher is registered while the activity is being constructed, as the Activity Result
     * API requires. The update flow's result is ignored.
     */
    private val updateLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.addOnDestinationChangedListener(this)
        SharedPreferencesLiveData(prefs.encryptedPrefs)
            .observe(this) {
                // A null emission throws here. Only an empty value triggers the redirect.
                if (it!!.isEmpty()) {
                    // The redirect is skipped while the splash destination is showing, so only
                    // other destinations are sent to login.
                    if (navController.currentDestination?.id != R.id.splashFragment) {
                        navController.navigate(R.id.action_global_login, null)
                    }
                }
            }
    }

    override fun onResume() {
        super.onResume()
        appUpdateManager
            .appUpdateInfo
            .addOnSuccessListener {
                // An immediate update that was already started is resumed whatever its staleness.
                val onDevFlow = it.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
                val flexAllowed = it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                // An unknown staleness becomes -1 and fails the check. For example, null becomes
                // -1 and is rejected, while 1 day passes, so a new update waits at least a day.
                val versionAllowed = (it.clientVersionStalenessDays() ?: -1) >= 1

                if (onDevFlow || (flexAllowed && versionAllowed)) {
                    appUpdateManager.startUpdateFlowForResult(
                        it,
                        updateLauncher,
                        updateOptions
                    )
                }
            }
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        if (destination.id == R.id.splashFragment) {
            // The check is strictly greater than O, so API 26 keeps its default bar colour and
            // only API 27 and above are recoloured.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                window.navigationBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
            }
        } else {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                window.navigationBarColor = ContextCompat.getColor(this, R.color.background_app)
            }
        }
    }
}

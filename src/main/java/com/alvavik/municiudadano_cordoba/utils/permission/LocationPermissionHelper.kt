package com.alvavik.municiudadano_cordoba.utils.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alvavik.municiudadano_cordoba.R
import com.google.android.material.snackbar.Snackbar

class LocationPermissionHelper(@JvmField val activity: FragmentActivity) : DefaultLifecycleObserver {

    private var snackbarShown = false

    private var snackbar: Snackbar? = null

    /**
     * Asks for the precise location through the fragment's [launcher]: the system answers at once
     * when it is already granted, and the launcher's result decides what follows.
     */
    fun requestPermission(fragment: Fragment, launcher: ActivityResultLauncher<String>) {
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** Location denied: says why it is needed, with the way to the app's settings to grant it. */
    fun showDeniedMessage(view: View) {
        snackbar = Snackbar.make(view, R.string.permiso_ubicacion, Snackbar.LENGTH_LONG)
            .setAction(R.string.permiso_configuracion) {
                activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", activity.packageName, null)))
            }
            .also { it.show() }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {
        // Every pause only hides the snackbar view without dismissing it; when no snackbar is set,
        // this does nothing.
        snackbar?.view?.visibility = View.GONE
    }

    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}
}

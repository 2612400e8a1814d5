package com.alvavik.municiudadano_cordoba.utils.permission

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar

/**
 * DefaultLifecycleObserver asociado al permiso de notificaciones.
 */
class NotificationsPermissionHelper(val activity: FragmentActivity) : DefaultLifecycleObserver {

    /**
     * El snackbar que se descarta al destruirse el owner.
     */
    private var snackbar: Snackbar? = null

    /**
     * Asks for the notifications permission (API 33 and later) through the fragment's [launcher].
     * Home asks a moment after it shows: a fragment gone by then (its launcher with it) asks nothing.
     */
    fun requestPermission(fragment: Fragment, launcher: ActivityResultLauncher<String>) {
        if (fragment.isAdded) launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // No se requiere ninguna acción.
    }

    override fun onStart(owner: LifecycleOwner) {
        // No se requiere ninguna acción.
    }

    override fun onResume(owner: LifecycleOwner) {
        // No se requiere ninguna acción.
    }

    override fun onPause(owner: LifecycleOwner) {
        // No se requiere ninguna acción.
    }

    override fun onStop(owner: LifecycleOwner) {
        // No se requiere ninguna acción.
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dismissing here keeps the snackbar from outliving its owner. When no snackbar was set,
        // the ?. makes this do nothing.
        snackbar?.dismiss()
    }
}

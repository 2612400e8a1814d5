package com.alvavik.municiudadano_cordoba.utils.permission

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar

class LocationPermissionHelper(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    private var snackbarShown = false

    private var snackbar: Snackbar? = null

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

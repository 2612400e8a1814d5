/*
 * Shows the logo with the installed version, waits DURATION_MILLIS in the view's lifecycle scope,
 * then navigates to the action that nextAction picks from the stored preferences. Leaving the view
 * before the wait ends cancels the navigation.
 */
package com.alvavik.municiudadano_cordoba.presentation.splash

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.databinding.SplashBinding
import app.di.SecurePreferences
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.utils.navigation.tryNavigateTo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The first screen (start destination of nav_graph): shows the logo and the app version, then
 * leaves for onboarding, login or home (nextAction). A destination that is not in the graph is
 * not navigated to, and the splash stays.
 */
class SplashFragment : Fragment(R.layout.fragment_splash) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = DataBindingUtil.bind<SplashBinding>(view)!!
        val context = requireContext()
        // The versionName of this package, read from the package manager.
        val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        binding.tvAppVersion.text = getString(R.string.splash_version, versionName)

        // The preferences come from MainActivity, so this fragment must be hosted by it, or the
        // cast throws.
        val prefs = (requireActivity() as MainActivity).prefs
        viewLifecycleOwner.lifecycleScope.launch {
            // Waits 1.5 seconds, and the wait is cancelled along with the view's lifecycle.
            delay(DURATION_MILLIS)
            tryNavigateTo(nextAction(prefs))
        }
    }

    companion object {
        const val DURATION_MILLIS = 1500L

        /**
         * Onboarding until it has been seen once (first_launch, missing on a new install), then
         * login while there is no session token, else home.
         */
        fun nextAction(prefs: SecurePreferences): Int = when {
            // Checked first. A new install has no stored value, defaults to true and goes to
            // onboarding even when a token is present.
            prefs.prefs.getBoolean(SecurePreferences.FIRST_LAUNCH, true) ->
                R.id.action_splashFragment_to_onboarding
            // The token is read from the encrypted preferences, and any stored value at all leads
            // to home.
            prefs.encryptedPrefs.getString("ACCESS_TOKEN", null) == null ->
                R.id.action_splashFragment_to_login
            else -> R.id.action_splashFragment_to_home
        }
    }
}

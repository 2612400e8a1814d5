/*
 * Last onboarding screen: it tints the status bar violet, and its floating button clears the
 * first-launch preference through the injected secure-preferences helper before moving to home.
 */
package com.alvavik.municiudadano_cordoba.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import com.alvavik.municiudadano_cordoba.R
import databinding.FragmentOnboarding4Binding
import app.di.SecurePreferences
import javax.inject.Inject

class OnboardingFragment4 : BaseFragment(R.layout.fragment_onboarding4) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.violetDark
        )

        FragmentOnboarding4Binding.bind(view).apply {
            fab.setOnClickListener {
                // The first-launch preference is cleared (null) before leaving onboarding, then the user
                // goes home.
                helper.setFirstLaunch(null)
                findNavController().navigate(R.id.action_to_home)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Filled by field injection, so it must not be read before injection has run; here it is only
     * read inside the click listener, after the view exists.
     */
    @Inject
    lateinit var helper: SecurePreferences
}

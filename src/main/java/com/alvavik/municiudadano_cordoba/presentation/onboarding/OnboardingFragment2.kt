/*
 * Second onboarding screen: it tints the status bar dark yellow, and a tap on the floating button
 * goes to the third screen.
 */
package com.alvavik.municiudadano_cordoba.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alvavik.municiudadano_cordoba.R
import databinding.FragmentOnboarding2Binding

class OnboardingFragment2 : Fragment(R.layout.fragment_onboarding2) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The color is set each time the view is created, so coming back to this page restores its
        // own tint after another page changed it.
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.yellowDark
        )

        FragmentOnboarding2Binding.bind(view).apply {
            fab.setOnClickListener { findNavController().navigate(R.id.action_to_onboarding3) }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

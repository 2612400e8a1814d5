/*
 * First onboarding screen: it tints the status bar dark blue to match the page, and a tap on the
 * floating button goes to the second screen.
 */
package com.alvavik.municiudadano_cordoba.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alvavik.municiudadano_cordoba.R
import databinding.FragmentOnboarding1Binding

class OnboardingFragment1 : Fragment(R.layout.fragment_onboarding1) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.blueDark
        )

        // bind() attaches to the view the constructor's layout already inflated rather than
        // inflating a new one.
        FragmentOnboarding1Binding.bind(view).apply {
            fab.setOnClickListener { findNavController().navigate(R.id.action_to_onboarding2) }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

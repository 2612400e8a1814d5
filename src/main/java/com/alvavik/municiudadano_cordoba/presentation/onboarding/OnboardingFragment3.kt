/*
 * Third onboarding screen: it tints the status bar dark red, and a tap on the floating button goes
 * to the fourth screen.
 */
package com.alvavik.municiudadano_cordoba.presentation.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alvavik.municiudadano_cordoba.R
import databinding.FragmentOnboarding3Binding

class OnboardingFragment3 : Fragment(R.layout.fragment_onboarding3) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.window?.statusBarColor = ContextCompat.getColor(
            requireContext(),
            R.color.redDark
        )

        FragmentOnboarding3Binding.bind(view).apply {
            // The action ids chain the pages in order, and the fourth page ends the sequence by
            // going home.
            fab.setOnClickListener { findNavController().navigate(R.id.action_to_onboarding4) }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/*
 * Builds the two navigation targets that leave login. Neither carries arguments.
 */
package com.alvavik.municiudadano_cordoba.presentation.signin

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

/** The login screen's actions: to onboarding (first launch) and to home (signed in). */
class SigninFragmentDirections private constructor() {
    /**
     * The functions live in the companion, and the private constructor makes it the only way to
     * use the class.
     */
    companion object {
        fun actionLoginFragmentToOnboarding(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_onboarding)

        fun actionLoginFragmentToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_loginFragment_to_home)
    }
}

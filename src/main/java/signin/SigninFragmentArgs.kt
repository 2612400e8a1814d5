/*
 * Reads the argument from a bundle under a key other than the property name; an absent key gives
 * false.
 */
package signin

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The login screen's argument, sent as invalid_session (ActionHomeToLogin, OnboardingToLoginAction,
 * action_global_login): whether to show the logged-out message.
 */
data class SigninFragmentArgs(val showLogoutMessage: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SigninFragmentArgs =
            SigninFragmentArgs(bundle.getBoolean("invalid_session", false))
    }
}

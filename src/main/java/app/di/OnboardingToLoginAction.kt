/*
 * Navigation target from onboarding to login. It carries a single flag that defaults to false and
 * is always written to the bundle under "invalid_session". Equality compares only that flag.
 */
package app.di

import android.os.Bundle
import com.alvavik.municiudadano_cordoba.R
import androidx.navigation.NavDirections

public class OnboardingToLoginAction(
  public val invalidSession: Boolean = false
) : NavDirections {
  public override val actionId: Int
    get() = R.id.action_onboarding_to_login

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("invalid_session", this.invalidSession)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is OnboardingToLoginAction) {
      return false
    }
    if (this.invalidSession != other.invalidSession) {
      return false
    }
    return true
  }

  /**
   * Maps true to 1 and false to 0, so two equal actions always share a hash.
   */
  public override fun hashCode(): Int = if (invalidSession) 1 else 0

  public override fun toString(): String =
      "ActionOnboardingToLogin(invalidSession=$invalidSession)"
}

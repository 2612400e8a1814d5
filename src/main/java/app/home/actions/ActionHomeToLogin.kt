/*
 * Navigation action to the login destination that carries one flag; each read of arguments builds
 * a fresh Bundle, and equality and hashing depend only on that flag.
 */
package app.home.actions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

class ActionHomeToLogin(
    val invalidSession: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_login

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // With the default constructor argument, the value stored under invalid_session is
            // false.
            result.putBoolean("invalid_session", this.invalidSession)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionHomeToLogin) return false

        if (invalidSession != other.invalidSession) return false

        return true
    }

    override fun hashCode(): Int {
        // true hashes to 1 and false to 0, so actions with equal flags always get equal hashes.
        return if (invalidSession) 1 else 0
    }

    override fun toString(): String {
        return "ActionHomeToLogin(" +
            "invalidSession=$invalidSession" +
            ")"
    }
}

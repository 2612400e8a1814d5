package signin

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment

/** Watches the password field of the login screen: the sign-in button follows [enableSignIn]. */
class PasswordTextWatcher(private val fragment: Fragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = enableSignIn(fragment)
}

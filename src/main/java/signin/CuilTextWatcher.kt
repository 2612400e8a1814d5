/*
 * Re-checks the sign-in button after every edit of either login field, reading both fields afresh
 * from the fragment's view rather than from the edited text.
 */
package signin

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alvavik.municiudadano_cordoba.R

/** Watches a field of the login screen (CUIL or password): the sign-in button follows [enableSignIn]. */
class CuilTextWatcher(private val fragment: Fragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = enableSignIn(fragment)
}

/**
 * The sign-in button is enabled once the CUIL holds its 11 digits (the mask adds the dashes) and a
 * password is typed, and disabled while either is missing.
 */
fun enableSignIn(fragment: Fragment) {
    // Before the view exists or after it is gone, nothing happens.
    val view = fragment.view ?: return
    val cuil = view.requireViewById<TextView>(R.id.etCuil).text
    val password = view.requireViewById<TextView>(R.id.etPassword).text
    // "20-12345678-3" counts 11 digits and enables the button if a password is typed;
    // "20-1234567-3" counts only 10.
    view.requireViewById<TextView>(R.id.btnSignIn).isEnabled = cuil.count { it.isDigit() } == 11 && password.isNotEmpty()
}

/*
 * Clears the title field's error on ReporteCreate4Fragment after every text change, so a
 * validation message disappears once the user edits. The other two callbacks do nothing.
 */
package app.reporte.nav

import android.text.Editable
import android.text.TextWatcher
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment

class ReporteCreate4TextWatcher(private val fragment: ReporteCreate4Fragment) : TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.titleView.error = null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

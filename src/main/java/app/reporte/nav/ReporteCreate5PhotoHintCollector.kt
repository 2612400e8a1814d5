/*
 * On each emission, scrolls the fifth report screen upward and shows the mensaje_adjuntar_foto
 * string in a long Snackbar tinted greyDark. The Boolean value itself is never checked, so any
 * emission triggers this.
 */
package app.reporte.nav

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment
import kotlinx.coroutines.flow.FlowCollector

class ReporteCreate5PhotoHintCollector(private val fragment: ReporteCreate5Fragment) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.binding.scrollView.apply {
            // Scrolls one page toward the top of the form before the message appears.
            pageScroll(View.FOCUS_UP)
            Snackbar.make(
                fragment.binding.root,
                R.string.mensaje_adjuntar_foto, Snackbar.LENGTH_LONG
            ).apply {
                setBackgroundTint(
                    ContextCompat.getColor(
                        fragment.requireContext(),
                        R.color.greyDark
                    )
                )
                show()
            }
        }
    }
}

/*
 * Parses HTML into styled text; legacy mode puts blank lines between block elements.
 */
package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Text written in HTML (the arbolado information), as it is shown. */
object HtmlTextFormatter {
    @JvmStatic fun format(text: String): Spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/*
 * Directions from the fourth report-creation screen to the fifth, carrying an optional image
 * string under the key "imagen".
 */
package app.reporte.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R

data class ReporteCreate4ToReporteCreate5Action(

	val image: String? = null

) : NavDirections {
	override val actionId: Int = R.id.action_reporteCreate4_to_reporteCreate5

	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle
		get() {
			val result = Bundle()
			// A null image is still written, leaving the key present but null.
			result.putString("imagen", this.image)
			return result
		}

	override fun toString(): String = "ActionReporteCreate4ToReporteCreate5(imagen=$image)"
}

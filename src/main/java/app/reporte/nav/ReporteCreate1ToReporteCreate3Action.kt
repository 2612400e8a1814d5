/*
 * Packs a chosen Area into the navigation Bundle for the action from the first report-creation
 * screen to the third. It is stored under the key "area" as a Parcelable or a Serializable,
 * whichever Area implements.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import java.io.Serializable

data class ReporteCreate1ToReporteCreate3Action (

	val area : Area

) : NavDirections {

	override val actionId: Int = R.id.action_reporteCreate1_to_reporteCreate3

	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle
		get() {
			val result = Bundle()
			// Parcelable is checked first, so a type implementing both goes in as Parcelable. A
			// type implementing neither makes every read of arguments throw.
			if(Parcelable::class.java.isAssignableFrom(Area::class.java)) {
				result.putParcelable("area", this.area as Parcelable)
			} else if(Serializable::class.java.isAssignableFrom(Area::class.java)) {
				result.putSerializable("area", this.area as Serializable)
			} else {
				throw UnsupportedOperationException(Area::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}

	override fun toString(): String = "ActionReporteCreate1ToReporteCreate3(area=$area)"
}

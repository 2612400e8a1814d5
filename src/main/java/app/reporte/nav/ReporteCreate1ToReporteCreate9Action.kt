/*
 * Carries both an Area and a TipoReclamo from the first report-creation screen to the ninth,
 * writing each into the navigation Bundle under keys that the destination reads by name. Each
 * value is stored as a Parcelable if its class allows, otherwise as a Serializable.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ReporteCreate1ToReporteCreate9Action(

	val area : Area,

	val tipoReclamo : TipoReclamo

) : NavDirections {

	override val actionId: Int = R.id.action_reporteCreate1_to_reporteCreate9

	@Suppress("CAST_NEVER_SUCCEEDS")
	override val arguments: Bundle
		get() {
			val result = Bundle()
			// Area is written first; if it fails the type check, the getter throws before
			// TipoReclamo is examined.
			if(Parcelable::class.java.isAssignableFrom(Area::class.java)) {
				result.putParcelable("area", this.area as Parcelable)
			} else if(Serializable::class.java.isAssignableFrom(Area::class.java)) {
				result.putSerializable("area", this.area as Serializable)
			} else {
				throw UnsupportedOperationException(Area::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			// Same choice as for area: Parcelable wins over Serializable, and neither means an
			// UnsupportedOperationException.
			if(Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
				result.putParcelable("tipoReclamo", this.tipoReclamo as Parcelable)
			} else if(Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
				result.putSerializable("tipoReclamo", this.tipoReclamo as Serializable)
			} else {
				throw UnsupportedOperationException(TipoReclamo::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}

	override fun toString(): String = "ActionReporteCreate1ToReporteCreate9(area=$area, tipoReclamo=$tipoReclamo)"
}

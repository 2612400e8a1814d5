/*
 * Describes the navigation from the third report-creation screen to the fourth, carrying both the
 * Area and the TipoReclamo. The NavController uses actionId to find the action and arguments to
 * build the destination's inputs.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate3ToReporteCreate4(
    val area: Area,
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId: Int = R.id.action_reporteCreate3_to_reporteCreate4

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            // A new Bundle is built on each read of arguments, under the keys "area" and
            // "tipoReclamo". The destination must read them back by exactly these names.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                    result.putSerializable("area", this.area as Serializable)
                } else {
                    // This throws on every read, because the check depends only on the class. It
                    // happens before "tipoReclamo" is written, so no partial Bundle is returned.
                    throw UnsupportedOperationException(Area::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            // The same rule applies to the second value, and Parcelable wins when a type
            // implements both interfaces.
            if (Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                result.putParcelable("tipoReclamo", this.tipoReclamo as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                    result.putSerializable("tipoReclamo", this.tipoReclamo as Serializable)
                } else {
                    throw UnsupportedOperationException(TipoReclamo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            return result
        }
}

/*
 * Supplies the action from reporteCreate9 to reporteCreate4 with both the Area and the
 * TipoReclamo. The arguments getter stores each value with the Parcelable or Serializable put call
 * chosen from its declared class, area first.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate9ToReporteCreate4(
    val area: Area,
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId = R.id.action_reporteCreate9_to_reporteCreate4

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Each read of arguments builds a new Bundle, so changes made to a returned Bundle do
            // not reach this action or later reads.
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                result.putSerializable("area", this.area as Serializable)
            } else {
                throw UnsupportedOperationException(Area::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Checked independently of area: Area can be Parcelable while TipoReclamo is
            // Serializable, and each value is still stored with its own put call.
            if (Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                result.putParcelable("tipoReclamo", this.tipoReclamo as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                result.putSerializable("tipoReclamo", this.tipoReclamo as Serializable)
            } else {
                throw UnsupportedOperationException(TipoReclamo::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

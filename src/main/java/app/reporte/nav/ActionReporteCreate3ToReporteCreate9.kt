/*
 * Describes the navigation from the third report-creation screen to the ninth, carrying both the
 * Area and the TipoReclamo. The NavController uses actionId to find the action and arguments for
 * the destination's inputs.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate3ToReporteCreate9(
    val area: Area,
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId: Int = R.id.action_reporteCreate3_to_reporteCreate9

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            // The keys "area" and "tipoReclamo" are the ones ReporteCreate9FragmentArgs.fromBundle
            // reads back, and that method rejects a Bundle lacking either key. Renaming a key here
            // means changing it there as well.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                    result.putSerializable("area", this.area as Serializable)
                } else {
                    // This is thrown on every read, because the check looks only at the class. It
                    // happens before "tipoReclamo" is written, so no partial Bundle escapes.
                    throw UnsupportedOperationException(Area::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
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

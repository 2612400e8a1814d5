/*
 * Describes the navigation from the eighth report-creation screen to the fourth, carrying the Area
 * and the TipoReclamo. ReporteCreate8TipoCollector builds it from the values saved in the view
 * model, and the NavController reads actionId and arguments.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate8ToReporteCreate4(
    val area: Area,
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId: Int = R.id.action_reporteCreate8_to_reporteCreate4

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            // A new Bundle is built on each read of arguments, with "area" written first and then
            // "tipoReclamo". The fourth screen must look them up under these names.
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                    result.putSerializable("area", this.area as Serializable)
                } else {
                    // This is thrown on every read, because the test depends only on the class. It
                    // comes before "tipoReclamo" is written.
                    throw UnsupportedOperationException(Area::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            // The same rule applies to the second value, and Parcelable is preferred when a type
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

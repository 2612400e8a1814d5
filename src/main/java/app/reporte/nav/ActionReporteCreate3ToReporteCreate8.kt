/*
 * Describes the navigation from the third report-creation screen to the eighth, carrying one
 * TipoReclamo that the NavController hands to the destination through arguments.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate3ToReporteCreate8(
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId: Int = R.id.action_reporteCreate3_to_reporteCreate8

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The interface test uses the declared class, so the same put method is chosen on
            // every read. "tipoReclamo" is the key the destination must use.
            if (Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                result.putParcelable("tipoReclamo", this.tipoReclamo as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                    result.putSerializable("tipoReclamo", this.tipoReclamo as Serializable)
                } else {
                    // If the type implements neither interface, nothing can be stored, so the read
                    // throws instead of returning a Bundle.
                    throw UnsupportedOperationException(TipoReclamo::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            return result
        }
}

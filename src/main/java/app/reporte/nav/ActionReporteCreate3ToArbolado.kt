/*
 * Describes the navigation from the third report-creation screen to the
 * action_reporteCreate3_to_arbolado destination, carrying one TipoReclamo. The NavController reads
 * actionId to find the action and reads arguments to fill the destination's inputs.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate3ToArbolado(
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId: Int = R.id.action_reporteCreate3_to_arbolado

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The check uses the declared class, not the value, so every read takes the same
            // branch. Parcelable is tried before Serializable.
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

/*
 * Supplies the action from reporteCreate9 to arbolado, passing only the TipoReclamo under the key
 * "tipoReclamo"; no area is sent along this route.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ActionReporteCreate9ToArbolado(
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId = R.id.action_reporteCreate9_to_arbolado

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // If TipoReclamo is an enum it takes the Serializable branch, since Java enums
            // implement Serializable; otherwise the declared class must implement Parcelable or
            // Serializable or the getter throws.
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

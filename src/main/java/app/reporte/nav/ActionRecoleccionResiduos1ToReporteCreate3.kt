/*
 * Supplies the navigation action from recoleccionResiduos1 to reporteCreate3, carrying one Area
 * under the Bundle key "area"; the Bundle is rebuilt on every read of arguments.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import java.io.Serializable

data class ActionRecoleccionResiduos1ToReporteCreate3(
    val area: Area
) : NavDirections {
    override val actionId = R.id.action_recoleccionResiduos1_to_reporteCreate3

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch depends only on the Area class, never on the instance, so each read takes
            // the same path; an enum Area lands in the Serializable branch since Java enums
            // implement Serializable.
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                result.putSerializable("area", this.area as Serializable)
            } else {
                throw UnsupportedOperationException(Area::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}

/*
 * Describes the navigation from the eighth report-creation screen back to the third, carrying only
 * the Area. The NavController reads actionId to find the action and arguments for the
 * destination's inputs.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import java.io.Serializable

data class ActionReporteCreate8ToReporteCreate3(
    val area: Area
) : NavDirections {
    override val actionId: Int = R.id.action_reporteCreate8_to_reporteCreate3

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val result = Bundle()
            // The choice depends on the declared class of Area, so each read picks the same put
            // method. A class with neither interface makes every read throw.
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else
                if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                    result.putSerializable("area", this.area as Serializable)
                } else {
                    throw UnsupportedOperationException(Area::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
            return result
        }
}

/*
 * Supplies the action that sends reporteCreate9 to itself with an Area and a TipoReclamo, so the
 * destination receives both values. The arguments getter stores each value with the Parcelable or
 * Serializable put call chosen from its declared class, writing "area" first and then
 * "tipoReclamo" into one Bundle.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

/**
 * Both properties are required, and the data class equality covers both, so two actions differing
 * only in tipoReclamo are not equal.
 */
data class ActionReporteCreate9Self(
    val area: Area,
    val tipoReclamo: TipoReclamo
) : NavDirections {
    override val actionId = R.id.action_reporteCreate9_self

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                result.putSerializable("area", this.area as Serializable)
            } else {
                throw UnsupportedOperationException(Area::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Reached only after area has been stored; a TipoReclamo that is neither Parcelable
            // nor Serializable throws here and the partly filled Bundle is never returned.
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

/*
 * Packages an Area and a TipoReclamo as navigation directions for the action
 * R.id.action_arbolado_to_reporteCreate4. The arguments getter copies both values into a new
 * Bundle under the keys "area" and "tipoReclamo". For each value it picks putParcelable or
 * putSerializable from the value's declared class. equals and hashCode compare both fields, so two
 * instances built from equal values are treated as the same direction.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionArboladoToReporteCreate4(
    public val area: Area,
    public val tipoReclamo: TipoReclamo
) : NavDirections {
    public override val actionId: Int = R.id.action_arbolado_to_reporteCreate4

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check tests the declared class Area, not the runtime object, so the same branch
            // runs on every call. If the type is neither Parcelable nor Serializable, every read
            // of arguments throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(Area::class.java)) {
                result.putParcelable("area", this.area as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Area::class.java)) {
                result.putSerializable("area", this.area as Serializable)
            } else {
                throw UnsupportedOperationException(Area::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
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

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActionArboladoToReporteCreate4) return false
        if (this.area != other.area) return false
        if (this.tipoReclamo != other.tipoReclamo) return false
        return true
    }

    /**
     * Combines the two hashes as 31 * area + tipoReclamo, with Int wrap-around on overflow. For
     * example, hashes 2 and 5 give 31*2+5 = 67, and swapping the field order would give a
     * different value.
     */
    public override fun hashCode(): Int {
        var result = area.hashCode()
        result = 31 * result + tipoReclamo.hashCode()
        return result
    }

    public override fun toString(): String =
        """ActionArboladoToReporteCreate4(area=$area, tipoReclamo=$tipoReclamo)"""
}

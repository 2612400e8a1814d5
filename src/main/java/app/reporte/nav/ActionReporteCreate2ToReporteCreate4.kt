/*
 * Holds the Area and TipoReclamo that travel with the action
 * R.id.action_reporteCreate2_to_reporteCreate4. Each read of arguments builds a fresh Bundle,
 * storing "area" first and then "tipoReclamo". Each value goes in as Parcelable when its class
 * allows it, otherwise as Serializable. Equality, hashing and toString all depend on exactly these
 * two fields, so any field added later must be added to all three.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionReporteCreate2ToReporteCreate4(
    public val area: Area,
    public val tipoReclamo: TipoReclamo
) : NavDirections {
    public override val actionId: Int = R.id.action_reporteCreate2_to_reporteCreate4

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable wins when a class implements both interfaces, because it is tested first.
            // The else branch is reached only when Area implements neither, and then the getter
            // fails instead of returning a partial Bundle.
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
        if (other == null || other !is ActionReporteCreate2ToReporteCreate4) return false
        if (this.area != other.area) return false
        if (this.tipoReclamo != other.tipoReclamo) return false
        return true
    }

    /**
     * The field order fixes the result. With an area hash of 1 and a tipoReclamo hash of 3, the
     * result is 31*1+3 = 34. Equal instances under equals give equal hashes because both use the
     * same two fields.
     */
    public override fun hashCode(): Int {
        var result = area.hashCode()
        result = 31 * result + tipoReclamo.hashCode()
        return result
    }

    public override fun toString(): String =
        """ActionReporteCreate2ToReporteCreate4(area=$area, tipoReclamo=$tipoReclamo)"""
}

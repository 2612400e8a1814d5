/*
 * Describes the move along R.id.action_reporteCreate2_to_reporteCreate9 carrying an Area and a
 * TipoReclamo. The arguments getter writes them under "area" and "tipoReclamo", choosing the
 * Bundle method from each declared class. Readers of the destination's Bundle must use those same
 * key strings. equals, hashCode and toString are built only from the two constructor values.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionReporteCreate2ToReporteCreate9(
    public val area: Area,
    public val tipoReclamo: TipoReclamo
) : NavDirections {
    public override val actionId: Int = R.id.action_reporteCreate2_to_reporteCreate9

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Because the branch depends on the class and not the instance, the cast to Parcelable
            // or Serializable cannot fail for a non-null value of the checked type. The exception
            // path covers only types that implement neither interface.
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

    /**
     * Identity is checked first as a shortcut. After that, instances match only when both the area
     * and the tipoReclamo compare equal, in that order.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActionReporteCreate2ToReporteCreate9) return false
        if (this.area != other.area) return false
        if (this.tipoReclamo != other.tipoReclamo) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = area.hashCode()
        result = 31 * result + tipoReclamo.hashCode()
        return result
    }

    public override fun toString(): String =
        """ActionReporteCreate2ToReporteCreate9(area=$area, tipoReclamo=$tipoReclamo)"""
}

/*
 * Carries one TipoReclamo for the action R.id.action_reporteCreate5_to_reporteCreate7. The
 * arguments getter puts it into a new Bundle under "tipoReclamo", the key that
 * ArboladoFragmentArgs.fromBundle reads. equals and hashCode depend on that single value.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionReporteCreate5ToReporteCreate7(
    public val tipoReclamo: TipoReclamo
) : NavDirections {
    public override val actionId: Int = R.id.action_reporteCreate5_to_reporteCreate7

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // The choice between putParcelable and putSerializable comes from TipoReclamo's
            // declared class, so it is the same on every call. If the class matches neither
            // interface, the getter throws UnsupportedOperationException.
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
        if (other == null || other !is ActionReporteCreate5ToReporteCreate7) return false
        if (this.tipoReclamo != other.tipoReclamo) return false
        return true
    }

    /**
     * The hash is simply that of tipoReclamo, consistent with equals comparing only that field.
     */
    public override fun hashCode(): Int {
        return tipoReclamo.hashCode()
    }

    public override fun toString(): String =
        """ActionReporteCreate5ToReporteCreate7(tipoReclamo=$tipoReclamo)"""
}

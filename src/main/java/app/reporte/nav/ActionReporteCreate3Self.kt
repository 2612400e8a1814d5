/*
 * Wraps a single Area for the action R.id.action_reporteCreate3_self. The getter stores it under
 * the key "area", which is the key ReporteCreate3FragmentArgs.fromBundle requires. A Bundle from
 * this class can therefore be read back into those args. Equality and hashing use only the area.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import androidx.navigation.NavDirections
import java.io.Serializable

class ActionReporteCreate3Self(
    public val area: Area
) : NavDirections {
    public override val actionId: Int = R.id.action_reporteCreate3_self

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // A Parcelable Area is stored with putParcelable, otherwise a Serializable one with
            // putSerializable. A type that is neither makes each access throw.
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

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ActionReporteCreate3Self) return false
        if (this.area != other.area) return false
        return true
    }

    /**
     * With one field, the hash equals area's own hash, so it agrees with equals, which compares
     * only area.
     */
    public override fun hashCode(): Int {
        return area.hashCode()
    }

    public override fun toString(): String =
        """ActionReporteCreate3Self(area=$area)"""
}

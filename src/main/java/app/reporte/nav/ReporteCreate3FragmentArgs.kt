/*
 * Reads the Area argument back from a Bundle under the key "area", which ActionReporteCreate3Self
 * writes. A missing key or a null value ends in IllegalArgumentException. Equality and hashing use
 * only area.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import com.alvavik.municiudadano_cordoba.domain.model.Area
import androidx.navigation.NavArgs
import java.io.Serializable

class ReporteCreate3FragmentArgs(
    public val area: Area
) : NavArgs {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ReporteCreate3FragmentArgs) return false
        if (this.area != other.area) return false
        return true
    }

    public override fun hashCode(): Int {
        return area.hashCode()
    }

    public override fun toString(): String =
        """ReporteCreate3FragmentArgs(area=$area)"""

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ReporteCreate3FragmentArgs {
            // The class loader must be set before get, or unmarshalling an app-defined Parcelable
            // or Serializable Area can fail.
            bundle.setClassLoader(ReporteCreate3FragmentArgs::class.java.classLoader)
            val __area : Area?
            if (bundle.containsKey("area")) {
                if (Parcelable::class.java.isAssignableFrom(Area::class.java) ||
                        Serializable::class.java.isAssignableFrom(Area::class.java)) {
                    // bundle.get returns the raw stored value, and the cast to Area? accepts null.
                    // A value of a different type throws ClassCastException here.
                    __area = bundle.get("area") as Area?
                } else {
                    throw UnsupportedOperationException(Area::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Checking for null here turns the nullable read into the non-null area the
                // constructor expects.
                if (__area == null) {
                    throw IllegalArgumentException("Argument \"area\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"area\" is missing and does not have an android:defaultValue")
            }
            return ReporteCreate3FragmentArgs(__area)
        }
    }
}

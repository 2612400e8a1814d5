/*
 * Rebuilds the area and tipoReclamo inputs of ReporteCreate9Fragment from a navigation Bundle,
 * such as the one written by ActionReporteCreate3ToReporteCreate9. fromBundle checks each key in
 * turn and throws instead of returning a partial object.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import java.io.Serializable

data class ReporteCreate9FragmentArgs(
    val area: Area,
    val tipoReclamo: TipoReclamo
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun fromBundle(bundle: Bundle): ReporteCreate9FragmentArgs {
            // Setting the class loader lets the Bundle unmarshal this app's classes when it reads
            // Parcelable values.
            bundle.classLoader = ReporteCreate9FragmentArgs::class.java.classLoader
            val __area : Area?
            if (bundle.containsKey("area")) {
                if (Parcelable::class.java.isAssignableFrom(Area::class.java) ||
                        Serializable::class.java.isAssignableFrom(Area::class.java)) {
                    // The cast fails with ClassCastException if a value of another type was stored
                    // under "area".
                    __area = bundle.get("area") as Area?
                } else {
                    throw UnsupportedOperationException(Area::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key,
                // because both fields are non-null.
                if (__area == null) {
                    throw IllegalArgumentException("Argument \"area\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"area\" is missing and does not have an android:defaultValue")
            }
            // This is read only after area succeeds, so a Bundle missing both keys reports area.
            // For example, a Bundle holding only "area" fails here with the missing-argument
            // message.
            val __tipoReclamo : TipoReclamo?
            if (bundle.containsKey("tipoReclamo")) {
                if (Parcelable::class.java.isAssignableFrom(TipoReclamo::class.java) ||
                        Serializable::class.java.isAssignableFrom(TipoReclamo::class.java)) {
                    __tipoReclamo = bundle.get("tipoReclamo") as TipoReclamo?
                } else {
                    throw UnsupportedOperationException(TipoReclamo::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__tipoReclamo == null) {
                    throw IllegalArgumentException("Argument \"tipoReclamo\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tipoReclamo\" is missing and does not have an android:defaultValue")
            }
            return ReporteCreate9FragmentArgs(__area, __tipoReclamo)
        }
    }
}

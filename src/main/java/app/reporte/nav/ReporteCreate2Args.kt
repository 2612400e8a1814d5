/*
 * Reads the Area argument back out of a navigation Bundle for the second report-creation screen.
 * It throws when the key is absent, holds null or has an unsupported kind.
 */
package app.reporte.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.alvavik.municiudadano_cordoba.domain.model.Area
import java.io.Serializable

data class ReporteCreate2Args(

	val area: Area

) : NavArgs {

    override fun toString(): String = "ReporteCreate2FragmentArgs(area=$area)"

    companion object {

        @JvmStatic
		fun fromBundle(bundle: Bundle): ReporteCreate2Args {
            // Setting the class loader before any read lets the Bundle rebuild Area with a loader
            // that can see the app's classes.
            bundle.classLoader = ReporteCreate2Args::class.java.classLoader
			val __area : Area?
			if (bundle.containsKey("area")) {
				if (Parcelable::class.java.isAssignableFrom(Area::class.java) ||
						Serializable::class.java.isAssignableFrom(Area::class.java)) {
					__area = bundle.get("area") as Area?
				} else {
					throw UnsupportedOperationException(Area::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
				}
				// A present key holding null is rejected just as a missing key is.
				if (__area == null) {
					throw IllegalArgumentException("Argument \"area\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"area\" is missing and does not have an android:defaultValue")
			}
			return ReporteCreate2Args(__area)
        }
    }
}

/*
 * Turns a map position into a short address text with the platform geocoder, wrapped in a Result
 * so that a geocoder IOException arrives as InternetException rather than as a throw.
 */
package geocoding

import android.location.Geocoder
import app.notifications.Result
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import com.google.android.gms.maps.model.LatLng
import java.io.IOException

/** The address of a position, for the map steps (reverse geocoding). */
class GeocoderProvider(private val androidGeocoder: Geocoder) {

    /** Street and number of the position (null when none is known), or Error offline. */
    fun reverseGeocode(latLng: LatLng): Result<String?> = try {
        @Suppress("DEPRECATION")
        val address = androidGeocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
        Result.Success(address?.let {
            // When both parts are null they join to "", so the first full address line is used
            // instead.
            listOfNotNull(it.thoroughfare, it.subThoroughfare).joinToString(" ").ifEmpty { it.getAddressLine(0) }
        })
    } catch (e: IOException) {
        Result.Error(InternetException)
    }
}

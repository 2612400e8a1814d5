/*
 * Resumes a suspended address search with the geocoder's answer, turning the callback API into a
 * Result for the waiting coroutine.
 */
package geocoding

import android.location.Address
import android.location.Geocoder
import app.notifications.Result
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import com.google.android.gms.maps.model.LatLng
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Answer of the geocoder (API 33 and later) to an address search: the position of the first
 * address when it matches the query, null when it does not, Error when the search failed.
 */
class AddressGeocodeListener(
    private val helper: GeocoderHelper,
    private val query: String,
    private val continuation: Continuation<Result<LatLng?>>,
) : Geocoder.GeocodeListener {

    override fun onGeocode(addresses: MutableList<Address>) {
        // Only the first address is checked. An empty list gives null here.
        val address = addresses.firstOrNull()
        if (GeocoderHelper.matches(query, address)) {
            // The !! relies on matches returning false for a null address.
            continuation.resume(Result.Success(LatLng(address!!.latitude, address.longitude)))
        } else {
            continuation.resume(Result.Success(null))
        }
    }

    override fun onError(errorMessage: String?) {
        // Every geocoder error becomes InternetException, and errorMessage is dropped.
        continuation.resume(Result.Error(InternetException))
    }
}

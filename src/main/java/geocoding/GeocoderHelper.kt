/*
 * Holds the platform geocoder and, in its companion, the test of whether a geocoder's address lies
 * on the street the user typed.
 */
package geocoding

import android.location.Address
import android.location.Geocoder
import utils.normalized

/** The geocoder that turns a typed address into a position (ReporteCreate4ViewModel). */
class GeocoderHelper(val androidGeocoder: Geocoder) {
    companion object {
        /**
         * Whether the address found is the street typed: some word of the query (letters only,
         * three or more) is part of the address's street, accents and case aside.
         */
        fun matches(query: String, address: Address?): Boolean {
            val street = address?.thoroughfare?.normalized() ?: return false
            // "Av. Colón 1200" keeps only "colon" ("av." has a dot, "1200" has no letters), which
            // "avenida colon" contains.
            return query.normalized().split(" ", ",")
                .filter { it.length > 2 && it.all(Char::isLetter) }
                .any { street.contains(it) }
        }
    }
}

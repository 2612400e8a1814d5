/*
 * Contract for a Flow of Location values that consumers collect.
 */
package app.location

import android.location.Location
import kotlinx.coroutines.flow.Flow

/** Source of the device's location updates (DefaultLocationClient). */
interface ApiService {
    fun getLocationsUpdates(): Flow<Location>
}

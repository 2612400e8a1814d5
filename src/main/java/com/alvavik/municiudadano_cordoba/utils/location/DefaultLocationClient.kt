/*
 * Wraps fused location provider updates in a Flow of Location. Each collection first sends the
 * cached last fix if one exists, then the newest fix of each update batch. A failed registration
 * closes the flow with that error, and cancelling collection unregisters the callback.
 */
package com.alvavik.municiudadano_cordoba.utils.location

import android.annotation.SuppressLint
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import app.location.ApiService
import com.google.android.gms.location.FusedLocationProviderClient

@Suppress("DEPRECATION")
class DefaultLocationClient(
    private val locationClient: FusedLocationProviderClient,
) : ApiService {

    @SuppressLint("MissingPermission")
    override fun getLocationsUpdates(): Flow<Location>  {
        return callbackFlow {

            // Asks for updates about every 800 ms, at most every 400 ms, and only after 10 metres
            // of movement.
            val request = LocationRequest.Builder(800L)
                .setMinUpdateIntervalMillis(400L)
                .setMinUpdateDistanceMeters(10f)
                .build()

            @Suppress("DEPRECATION")
            val locationCallback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {

                    // An empty batch sends nothing.
                    result.locations.lastOrNull()?.let {

                        // send suspends, so it is launched in the flow's scope from this
                        // non-suspending callback.
                        launch { send(it) }

                    }
                }

            }
            locationClient.lastLocation.addOnSuccessListener {
                it?.let {

                    launch { send(it) }

                }
            }

            locationClient.requestLocationUpdates(
                request, locationCallback,
                Looper.getMainLooper() ?: Looper.myLooper() ?: throw IllegalStateException("invalid null looper")
            ).addOnFailureListener {
                close(it)
            }

            // Suspends until the collector cancels, then removes the callback.
            awaitClose {
                locationClient.removeLocationUpdates(
                    locationCallback
                )
            }

        }
    }
}

/*
 * Follows the device location into a state flow and turns map points the caller picks into
 * addresses sent as one-shot events. Tracking starts in init from the location update flow of the
 * dispatch adapter's delegate. Each update is written to locationState, and the job is cancelled
 * once a location was already stored. searchDireccion geocodes on the IO dispatcher and emits only
 * successful results, so a failed lookup emits nothing.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import android.location.Location
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import app.tasks.DispatchAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.notifications.Result
import geocoding.GeocoderProvider
import app.location.ApiService

class ArboladoViewModel(
    dispatchAdapter: DispatchAdapter,
    private val direccionSearch: GeocoderProvider,
) : ViewModel() {
    private val locationState = MutableStateFlow<Location?>(null)
    private var trackingJob: Job? = null
    val locationFlow: StateFlow<Location?> = locationState.asStateFlow()
    /**
     * Rendezvous channel: send suspends until a collector of addressFlow takes the address, and
     * each address reaches only one collector.
     */
    private val addressChannel = Channel<String?>()
    val addressFlow = addressChannel.receiveAsFlow()

    init {
        // The onEach block reads trackingJob only when an update arrives, so it cancels the Job
        // stored here.
        trackingJob = startTrackingLocation(dispatchAdapter)
    }

    private fun startTrackingLocation(dispatchAdapter: DispatchAdapter) =
        (dispatchAdapter.delegate as ApiService).getLocationsUpdates()
            .onEach {
                // A location is already known: stop tracking
                if (locationState.value != null) {
                    // Cancelling does not stop the running block, so the update that triggers it
                    // is still written below: the first and second updates are both stored.
                    trackingJob?.cancel(null)
                }

                locationState.value = it
            }
            .launchIn(viewModelScope)

    fun searchDireccion(latLng: LatLng) {
        viewModelScope.launch(Dispatchers.IO) {
            val address = direccionSearch.reverseGeocode(latLng)
            if (address is Result.Success) {
                addressChannel.send(address.value)
            }
        }
    }
}

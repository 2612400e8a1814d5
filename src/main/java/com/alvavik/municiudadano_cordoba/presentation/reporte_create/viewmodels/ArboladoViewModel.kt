package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import android.location.Location
import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng
import app.tasks.DispatchAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import coroutines.DispatcherHolder
import coroutines.Job
import m8.Converters
import nd.ChannelFactory
import od.ObservableValue
import r7.LongArrays
import app.notifications.Result
import ua.GeocoderProvider
import wb.ApiService

class ArboladoViewModel(
    dispatchAdapter: DispatchAdapter,
    private val direccionSearch: GeocoderProvider,
) : ViewModel() {
    /**
     * Stays null until the first location update, which is how the tracking callback tells a first
     * fix from later ones.
     */
    private val locationState = LongArrays.stateOf<Location?>(null)
    private var trackingJob: Job? = null
    val locationFlow: ObservableValue<Location?> = Converters.toObservable(locationState)
    private val addressChannel = ChannelFactory.create<String?>()
    val addressFlow = Converters.toReceiveFlow(addressChannel)

    init {
        // If an update arrives before this assignment, trackingJob is still null and the safe call
        // below skips the cancel.
        trackingJob = startTrackingLocation(dispatchAdapter)
    }

    private fun startTrackingLocation(dispatchAdapter: DispatchAdapter) =
        (dispatchAdapter.delegate as ApiService).locationUpdates()
            .onEach {
                // A location is already known: stop tracking
                if (locationState.value != null) {
                    trackingJob?.cancel(null)
                }

                locationState.value = it
            }
            .launchIn(LongArrays.scopeOf(this))

    fun searchDireccion(latLng: LatLng) {
        // Runs the lookup on DispatcherHolder.dispatcher rather than the scope's default.
        s5.Launcher.launch(LongArrays.scopeOf(this), DispatcherHolder.dispatcher) {
            val address = direccionSearch.getDireccion(latLng)
            // Only successful lookups are sent, so a failed lookup produces no emission at all.
            if (address is Result.Success) {
                addressChannel.send(address.value)
            }
        }
    }
}

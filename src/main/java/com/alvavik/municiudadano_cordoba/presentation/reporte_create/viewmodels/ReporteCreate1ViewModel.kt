package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.ViewModel
import com.alvavik.municiudadano_cordoba.domain.model.Area
import m8.Converters
import nd.ChannelFactory
import r7.LongArrays

class ReporteCreate1ViewModel() : ViewModel() {
    /**
     * A selection travels as an event through a channel rather than being held as current state.
     */
    private val areaChannel = ChannelFactory.create<Area?>()
    val areaFlow = Converters.toReceiveFlow(areaChannel)

    fun onAreaSelected(area: Area) {
        s5.Launcher.launch(LongArrays.scopeOf(this)) {
            areaChannel.send(area)
        }
    }
}

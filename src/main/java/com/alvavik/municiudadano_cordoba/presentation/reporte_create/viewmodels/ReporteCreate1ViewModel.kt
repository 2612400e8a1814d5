/*
 * Forwards the area the user picks as a one-shot event. onAreaSelected sends it in a coroutine on
 * a rendezvous channel that areaFlow's collector drains.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.ViewModel
import com.alvavik.municiudadano_cordoba.domain.model.Area
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ReporteCreate1ViewModel() : ViewModel() {
    private val areaChannel = Channel<Area?>()
    val areaFlow = areaChannel.receiveAsFlow()

    fun onAreaSelected(area: Area) {
        viewModelScope.launch {
            areaChannel.send(area)
        }
    }
}

/*
 * Lists the claim types for the area read from saved state and emits the user's chosen type as a
 * one-shot event. The list is fetched once in init through the provider wrapper's delegate and
 * stays empty if no area was saved. onTipoReclamoSelected sends the choice on a channel that
 * tipoFlow's collector drains.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import common.ProviderWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.datasource.TipoReclamoDataSource

class ReporteCreate3ViewModel(
    providerWrapper: ProviderWrapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Null when no "area" key was saved; read once at construction.
     */
    val area = savedStateHandle.get<Area?>("area")
    private val tiposReclamoState = MutableStateFlow<List<com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo>>(listOf())
    /**
     * Rendezvous channel: each selected type goes to a single collector, and the sending coroutine
     * waits until it is received.
     */
    private val tipoChannel = Channel<TipoReclamo>()

    val tipoFlow = tipoChannel.receiveAsFlow()
    val tiposFlow = tiposReclamoState.asStateFlow()

    init {
        if (area != null) {
            tiposReclamoState.value = (providerWrapper.delegate as TipoReclamoDataSource).getTiposReclamo(area)
        }
    }

    fun onTipoReclamoSelected(tipoReclamo: TipoReclamo) {
        viewModelScope.launch {
            tipoChannel.send(tipoReclamo)
        }
    }
}

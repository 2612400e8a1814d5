package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import a0.ProviderWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import m8.Converters
import nd.ChannelFactory
import r7.LongArrays
import app.datasource.TipoReclamoDataSource

class ReporteCreate3ViewModel(
    providerWrapper: ProviderWrapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Null when nothing was saved under "area"; this is public, and tiposFlow then stays an empty
     * list.
     */
    val area = savedStateHandle.get<Area?>("area")
    private val tiposReclamoState = LongArrays.stateOf<List<com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo>>(listOf())
    private val tipoChannel = ChannelFactory.create<TipoReclamo>()

    val tipoFlow = Converters.toReceiveFlow(tipoChannel)
    val tiposFlow = Converters.toObservable(tiposReclamoState)

    init {
        if (area != null) {
            // The delegate must be a TipoReclamoDataSource, or the cast throws while the ViewModel
            // is being built.
            tiposReclamoState.value = (providerWrapper.delegate as TipoReclamoDataSource).getTiposReclamo(area)
        }
    }

    fun onTipoReclamoSelected(tipoReclamo: TipoReclamo) {
        s5.Launcher.launch(LongArrays.scopeOf(this)) {
            tipoChannel.send(tipoReclamo)
        }
    }
}

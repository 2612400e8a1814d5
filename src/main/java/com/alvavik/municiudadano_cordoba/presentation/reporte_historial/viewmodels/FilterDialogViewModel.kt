/*
 * Holds the estado picked in a filter dialog, starting from the saved "estadoId" (0 if absent),
 * and signals each pick once through a channel.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class FilterDialogViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    val estado = MutableStateFlow(Estado.withId(savedStateHandle["estadoId"] ?: 0))
    val estadoFlow = estado.asStateFlow()

    /**
     * Rendezvous channel: send suspends until a collector of selectionFlow receives the value.
     */
    val selectionChannel = Channel<Boolean>()
    val selectionFlow = selectionChannel.receiveAsFlow()

    fun setEstadoSelected(estado: Estado) {
        viewModelScope.launch {
            // The qualifier is needed because the parameter shadows the property; the state is set
            // before send, so collectors read the new estado.
            this@FilterDialogViewModel.estado.value = estado
            selectionChannel.send(true)
        }
    }

}

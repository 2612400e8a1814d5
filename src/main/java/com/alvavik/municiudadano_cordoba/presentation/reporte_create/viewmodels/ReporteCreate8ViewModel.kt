/*
 * Takes the claim type passed in saved state and turns the user's yes/no answer into a resulting
 * claim type. The result is sent as a one-shot event through a channel, which the screen collects
 * as a flow. Baldío types become the combined maintenance-and-enclosure type when checked, and
 * alumbrado types become the lamp-off type. Any other type, or a missing one, sends nothing.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ReporteCreate8ViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // TipoReclamo puede ser de baldío (baldioMantenimiento, baldioCerramiento)
    // o de alumbrado (alumbradoSectorApagado, alumbradoPlazaApagado)
    val tipoReclamo = savedStateHandle.get<TipoReclamo>("tipoReclamo")

    /**
     * Unbuffered channel: each send suspends in its launched coroutine until a collector receives
     * it, and receiveAsFlow hands each value to only one collector.
     */
    private val _tipoReclamoChannel = Channel<TipoReclamo?>()
    val tipoReclamoFlow = _tipoReclamoChannel.receiveAsFlow()


    /**
     * Example: with BALDIO_CERRAMIENTO, check = true sends BALDIO_MANTENIMIENTO_CERRAMIENTO, while
     * check = false sends BALDIO_CERRAMIENTO back unchanged.
     */
    fun onTipoReclamoSelected(check: Boolean) {

        viewModelScope.launch {
            when (tipoReclamo) {
                TipoReclamo.BALDIO_MANTENIMIENTO, TipoReclamo.BALDIO_CERRAMIENTO -> {
                    val tipo = if (check) TipoReclamo.BALDIO_MANTENIMIENTO_CERRAMIENTO else tipoReclamo
                    _tipoReclamoChannel.send(tipo)
                }

                TipoReclamo.ALUMBRADO_SECTOR_APAGADO, TipoReclamo.ALUMBRADO_PLAZA_APAGADA -> {
                    val tipo = if (check) TipoReclamo.ALUMBRADO_LAMPARA_APAGADO else tipoReclamo
                    _tipoReclamoChannel.send(tipo)
                }

                else -> {}
            }

        }
    }



}

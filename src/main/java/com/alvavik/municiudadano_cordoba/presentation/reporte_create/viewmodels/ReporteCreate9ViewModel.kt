/*
 * Reads an area and a claim type from saved state and forwards the user's choices as one-shot
 * events through two channels, each exposed as a flow. The area and claim-type selections pass
 * their values straight through. The responsible-party answer maps a temporary arbolado claim type
 * to a frontage-owner or neighbour variant, and for the general pruning type it also checks the
 * area. isAreaExcluded is computed once, at construction, from the saved-state area.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ReporteCreate9ViewModel(
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * May be null when the key is absent; a null area makes isAreaExcluded true and sends the
     * general pruning case to its non-low-branch result.
     */
    val area = savedStateHandle.get<Area>("area")
    private val tipoReclamo = savedStateHandle.get<TipoReclamo>("tipoReclamo")


    /**
     * Unbuffered channels: a send waits until the screen collects, and each value reaches only one
     * collector.
     */
    private val _areaChannel = Channel<Area>()
    val areaFlow = _areaChannel.receiveAsFlow()

    private val _tipoReclamoChannel = Channel<TipoReclamo>()
    val tipoReclamoFlow = _tipoReclamoChannel.receiveAsFlow()

    // true cuando el área no es ninguna de las de arbolado listadas
    val isAreaExcluded = when(area) {
        // Evaluated once, when the ViewModel is built. onAreaSelected never changes area, so this
        // result stays fixed.
        Area.ARBOLADO_GENERAL,
        Area.ARBOLADO_VEREDA_MAL_ESTADO,
        Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
        Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS,
        Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
        Area.ARBOLADO_PODA_RAMAS_TEMP,
        Area.ARBOLADO_PODA_RAMAS_ALTURA_TEMP -> false

        else -> true
    }

    /**
     * Only emits the chosen area; the stored area used by isAreaExcluded and
     * onTipoResponsableSelected is left unchanged.
     */
    fun onAreaSelected(area: Area) {
        viewModelScope.launch {
            _areaChannel.send(area)
        }
    }


    fun onTipoReclamoSelected(tipoReclamo: TipoReclamo) {
        viewModelScope.launch {
            _tipoReclamoChannel.send(tipoReclamo)
        }
    }

    /**
     * Maps the stored saved-state tipoReclamo, not any value sent through onTipoReclamoSelected.
     * Example: ARBOLADO_VEREDA_ARBOL_SECO_TEMP with esFrentista = false gives
     * ARBOLADO_VEREDA_VECINO_SECO.
     */
    fun onTipoResponsableSelected(esFrentista: Boolean) {
        val nuevoTipoReclamo = when (tipoReclamo) {

            TipoReclamo.ARBOLADO_VEREDA_TRONCO_GAJOS_REMAS_TEMP -> {
                if (esFrentista) {
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_TRONCO_GAJOS_RAMAS
                } else {
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_TRONCO_GAJOS_RAMAS
                }
            }

            TipoReclamo.ARBOLADO_VEREDA_ARBOL_SECO_TEMP -> {
                if (esFrentista) {
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SECO
                } else {
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_SECO
                }
            }

            TipoReclamo.ARBOLADO_VEREDA_MOVIMIENTO_TIERRA_TEMP  -> {
                if (esFrentista) {
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_MOVIMIENTO_TIERRA
                } else {
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_MOVIMIENTO_TIERRA
                }
            }

            TipoReclamo.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA_TEMP -> {
                if (esFrentista) {
                    TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
                } else {
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION
                }
            }

            TipoReclamo.ARBOLADO_RAMAS_BAJAS_VEREDA_TEMP -> {
                if (esFrentista) {
                    TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_BAJAS
                } else {
                    TipoReclamo.ARBOLADO_VEREDA_VECINO_OBSTRUCCION_PASO
                }
            }

            // This is the only case that depends on area: the low-branches area maps the same way
            // as the low-branches claim type, and any other area, null included, gives the
            // high-branch pruning types.
            TipoReclamo.ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP -> {
                when (area) {
                    Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS -> {
                        if (esFrentista) {
                            TipoReclamo.ARBOLADO_VEREDA_CONSULTA_FRENTISTA_RAMAS_BAJAS
                        } else {
                            TipoReclamo.ARBOLADO_VEREDA_VECINO_OBSTRUCCION_PASO
                        }
                    }
                    else -> {
                        if (esFrentista) {
                            TipoReclamo.ARBOLADO_PODA_RAMAS_ALTAS_FRENTISTA_TEMP
                        } else {
                            TipoReclamo.ARBOLADO_PODA_RAMAS_ALTAS_VECINO_TEMP
                        }
                    }
                }
            }

            else -> tipoReclamo
        }

        viewModelScope.launch {
            // A null stored tipoReclamo makes the result null, so the coroutine returns without
            // sending. Types not listed above are sent unchanged.
            _tipoReclamoChannel.send(nuevoTipoReclamo ?: return@launch)
        }
    }
}

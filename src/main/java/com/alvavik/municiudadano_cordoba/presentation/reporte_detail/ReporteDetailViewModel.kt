/*
 * Loads one report, picked by the "reporteId" saved-state argument, as soon as the view model is
 * created, then its rating and history, and exposes them as state flows for a detail screen.
 * fetchReporte sets _reporte first, then calificado, then _historico, so puedeCalificar, which
 * reads the first two only when historico emits, sees them already filled. History failures go out
 * once through events, and loading turns false after that attempt either way. onClickCalificar
 * only sends a one-shot signal through calificarEvents.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_detail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.usescases.calificacion.GetCalificacionUseCase
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import common.ProviderWrapper
import state.ResultState
import usecases.LocationUseCaseProvider

class ReporteDetailViewModel(
     val repository: ProviderWrapper,
     val useCase: LocationUseCaseProvider,
    private val getCalificacionUseCase: GetCalificacionUseCase,
     val savedStateHandle: SavedStateHandle
) : ViewModel()
{


    /**
     * Set from whether a rating already exists for the report's incident; stays false when
     * incidenteId is null.
     */
    private var calificado = false
    private val _reporte = MutableStateFlow<Reporte?>(null)
    val reporte: StateFlow<Reporte?> = _reporte.asStateFlow()

    /**
     * Keeps at most two images, the report's first image and then the audit image, dropping
     * whichever is null; starts empty and collects only while observed.
     */
    val imagenes: StateFlow<List<String>> = reporte.map {
        listOfNotNull(it?.imagenes?.firstOrNull(),it?.imagenAuditoria)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), listOf())

    private val _historico = MutableStateFlow<List<HistoricoReporte>>(listOf())
    val historico: StateFlow<List<HistoricoReporte>> = _historico.asStateFlow()

    /**
     * Recomputed only on historico emissions; reporte and calificado are read at that moment, not
     * observed. False while the report is not loaded.
     */
    val puedeCalificar:StateFlow<Boolean> = historico.map {historico->
        historico.none { it.estado == Estado.CALIFICADO }
                && calificado.not()
                && reporte.value?.esApoyo == false
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)




    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * Rendezvous channel: send suspends until the screen collects, and each event reaches a single
     * collector.
     */
    private val eventChannel = Channel<ResultState>()
    val events = eventChannel
        .receiveAsFlow()

    private val calificarChannel = Channel<Boolean>()
    val calificarEvents = calificarChannel
        .receiveAsFlow()

    init {
        fetchReporte()
    }

    private fun fetchReporte() {
        viewModelScope.launch {
            val reporteId = savedStateHandle.get<Long>("reporteId") ?: return@launch
            val reporte = repository.getReporte(reporteId)
            _reporte.value = reporte
            reporte.incidenteId?.let {incId->             calificado = getCalificacionUseCase(incId.toLong()) != null            }
            try {
                // Only the history call's network and data errors become events; the finally block
                // clears loading for any outcome of this call.
                _historico.value = useCase.historicoUseCase.getHistorico(reporte)
            } catch (e: InternetException) {
                eventChannel.send(ResultState.InternetError)
            } catch (e: GetDataErrorException) {
                eventChannel.send(ResultState.DataError(null))
            } finally {
                _loading.value = false
            }
        }
    }



    fun onClickCalificar(){
        // Launched so the click returns at once while send waits for the screen to collect.
        viewModelScope.launch {
            calificarChannel.send(true)
        }
    }



}

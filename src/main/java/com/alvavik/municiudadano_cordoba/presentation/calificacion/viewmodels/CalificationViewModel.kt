/*
 * The view model holds the rating wizard's state for one report, whose id comes from the
 * saved-state arguments. It loads the report when it is created, and the steps fill in the rating
 * value, comment and photo path. sendCalificacion builds a Calificacion from these fields,
 * registers it and then emits a ValidateInputs event. The report must have finished loading before
 * sendCalificacion runs.
 */
package com.alvavik.municiudadano_cordoba.presentation.calificacion.viewmodels

import common.ProviderWrapper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.usescases.calificacion.RegisterCalificacionUseCase
import com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments.CalificacionState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CalificationViewModel(
    private val reporteRepository: ProviderWrapper,
    private val registerCalificacionUseCase: RegisterCalificacionUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The !! throws if the "reporteId" argument is absent, so the view model cannot be created
     * without it.
     */
    val reporteId: Long = savedStateHandle.get<Long>("reporteId")!!

    /**
     * Holds null until the load started in init completes.
     */
    private val reporteState = MutableStateFlow<Reporte?>(null)
    val reporte: StateFlow<Reporte?> = reporteState.asStateFlow()

    /**
     * Stays 0 until a step sets it; it is sent as nivelSatisfaccion.
     */
    var calificacionValue: Int = 0

    var comment: String? = null
    /** The photo step 2 adds to the rating (its path). */
    var commentExtra: String? = null

    /** The wizard's step on screen (the steps' INDEX). */
    val selectedPage = MutableStateFlow(0)

    fun setSelectedPage(index: Int) {
        selectedPage.value = index
    }

    /**
     * Runs once per view model, so observers of reporte first see null and then the loaded report.
     */
    init {
        viewModelScope.launch {
            reporteState.value = reporteRepository.getReporte(reporteId)
        }
    }

    /**
     * A rendezvous channel: send suspends until a collector takes the event, and receiveAsFlow
     * hands each event to one collector only.
     */
    private val calificacionChannel = Channel<CalificacionState>()
    val calificacionEvents = calificacionChannel.receiveAsFlow()

    fun sendCalificacion() {
        viewModelScope.launch {
            // Throws if the report has not loaded yet.
            val reporte = reporte.value!!
            val incidenteId = reporte.incidenteId
            val newCalificacion = Calificacion(
                nivelSatisfaccion = calificacionValue,
                observaciones = comment,
                imagen = commentExtra,
                incidenteId = incidenteId
            )
            registerCalificacionUseCase(reporte, newCalificacion)
            // The event is sent only after the use case returns; if the use case throws, no event
            // is sent.
            calificacionChannel.send(CalificacionState.ValidateInputs(newCalificacion))
        }
    }

}

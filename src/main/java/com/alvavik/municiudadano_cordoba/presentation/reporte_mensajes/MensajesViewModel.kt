/*
 * Loads one report and its messages, keyed by the reporteId argument in the saved state. On
 * creation it starts two coroutines: one calls mensajeRepository with the id on the IO dispatcher,
 * and the other fetches the report through reporteRepository and then observes its messages from
 * the data source. Each Result updates the loading flag and either the message list or the error
 * channel, and each success calls mensajeRepository again. State is exposed as read-only
 * StateFlows, and errors as a flow the fragment turns into toasts.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_mensajes

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.notifications.Result
import adapters.ViewModelLiveDataWrapper
import app.datasource.ReporteDataSource
import common.ProviderWrapper
import com.alvavik.municiudadano_cordoba.domain.model.Mensaje
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MensajesViewModel(
    private val reporteRepository: ProviderWrapper,
    private val app: ViewModelLiveDataWrapper,
    private val mensajeRepository: ProviderWrapper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Reading the argument as Number accepts either an Int or a Long before converting it; the !!
     * throws if the argument is absent.
     */
    val reporteId: Long = savedStateHandle.get<Number>("reporteId")!!.toLong()

    // Reporte
    val reporteState = MutableStateFlow<Reporte?>(null)
    val reporte = reporteState.asStateFlow()

    // Lista de Notificaciones
    val mensajesState = MutableStateFlow<List<Mensaje>>(listOf())
    val mensajes = mensajesState.asStateFlow()

    // Error Channel
    private val errorChannel = Channel<String>()
    /**
     * With a Channel, each error reaches only one collector, once, and a StateFlow would instead
     * replay the last error on re-collection. The default channel is rendezvous, so send suspends
     * until the fragment receives.
     */
    val errors = errorChannel.receiveAsFlow()

    private val loadingState = MutableStateFlow(false)
    val isLoading = loadingState.asStateFlow()

    init {

        // Marcar todos los mensajes como leidos
        viewModelScope.launch(Dispatchers.IO) {
            mensajeRepository(reporteId)
        }

        // a) Cargamos el reporte a partir del ID
        viewModelScope.launch {
            // Cargamos el reporte
            reporteState.value = reporteRepository(reporteId)

            // Cargamos todas las notificaciones que ancla este reporte
            (app.dataSource as ReporteDataSource).observeMensajes(reporte.value!!)
                .onEach { result ->
                    when (result) {
                        is Result.Loading -> loadingState.value = true
                        is Result.Error -> {
                            sendSnackBarMessage(result.exception)
                            loadingState.value = false
                        }
                        is Result.Success -> {
                            // A null success value becomes an empty list, so the list state is
                            // never null.
                            mensajesState.value = result.value ?: listOf()
                            loadingState.value = false

                            // Marcar todos como leidos
                            viewModelScope.launch(Dispatchers.IO) {
                                mensajeRepository(reporteId)
                            }
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    private suspend fun sendSnackBarMessage(throwable: Throwable?) {
        errorChannel.send(
            when (throwable) {
                // InternetException is matched by equality, so only that instance gets the
                // connection message. Any other throwable, or null, gets the generic message.
                InternetException -> "Se detectaron problemas en la conexión de datos"
                else -> "Error al recuperar las notificaciones"
            })
    }
}

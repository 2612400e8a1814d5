/*
 * Gathers the fields of a new report, starting each from the SavedStateHandle under its own key,
 * and sends them as a Reporte. setArea, setTipoReclamo and searchBarrio write their values back to
 * savedState, but plain assignments to the vars do not. sendReporte needs area, tipoReclamo and
 * position to be set, or its !! throws. It signals loading true, then false, on loadingFlow. A
 * returned status goes to resultFlow, and a caught failure goes to messageFlow.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Barrio
import com.alvavik.municiudadano_cordoba.domain.model.Identificador
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import com.alvavik.municiudadano_cordoba.utils.retrofit.SendDataErrorException
import adapters.ViewModelLiveDataWrapper
import com.alvavik.municiudadano_cordoba.utils.enums.SendingReportStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import state.ResultState
import usecases.UseCaseProvider

class ReporteCreateViewModel(
    private val dependencies: ViewModelLiveDataWrapper,
    private val repository: UseCaseProvider,
    val savedState: SavedStateHandle

) : ViewModel() {

    var reporte: Reporte? = null

    var area: Area? = savedState["area"]

    var tipoReclamo: TipoReclamo? = savedState["tipo_reclamo"]

    var position: LatLng? = savedState["position"]

    var parcelas: Array<Parcela>? = savedState["parcelas"]

    var identificador: Identificador? = savedState["identificador"]

    var imagenes: List<String>? = savedState["imagenes"]

    var observaciones: String? = savedState["observaciones"]

    var direccion: String? = savedState["direccion"]

    var barrio: Barrio? = savedState["barrio"]

    val reporteAsociadoId: Long? = savedState["reporte_asociado_id"]

    /**
     * A rendezvous Channel has no buffer, so send suspends until a collector takes the value, and
     * receiveAsFlow hands each value to only one collector.
     */
    private val loadingChannel: Channel<Boolean> = Channel()
    val loadingFlow = loadingChannel.receiveAsFlow()

    // Con StateFlow

    private val resultState = MutableStateFlow<SendingReportStatus?>(null)
    val resultFlow = resultState.asStateFlow()

    /** The send result as step 6's binding reads it. */
    val sendingStatus get() = resultFlow

    // Con Channel

    private val messageChannel: Channel<ResultState> = Channel()
    val messageFlow = messageChannel.receiveAsFlow()

    fun searchBarrio() {
        viewModelScope.launch(Dispatchers.IO) {
            // Position must already be set, or the !! throws inside the coroutine. The lookup runs
            // on the IO dispatcher.
            barrio = dependencies.barrioDataSource.getBarrioAt(position!!.latitude, position!!.longitude)
            savedState["barrio"] = barrio
        }
    }

    fun sendReporte() {
        viewModelScope.launch {

            loadingChannel.send(true)

            reporte = Reporte(
                area = area!!,
                tipoReclamo = tipoReclamo!!,
                parcelasId = parcelas?.map { it.cuenta }?.toTypedArray()?.let { ArrayList(it.toList()) },
                nomenclaturaCatastral = parcelas?.get(0)?.nomenclatura,
                identificadorId = identificador?.id,
                direccion = direccion,
                observaciones = observaciones,
                latitud = position!!.latitude,
                longitud = position!!.longitude,
                imagenes = imagenes,
                barrio = barrio,
                reporteAsociadoId = reporteAsociadoId?.takeIf { it != 0L }
            )

            // Inside apply, sendReporte(reporte!!) resolves to the repository's call that takes a
            // Reporte, not to this method, which takes none.
            repository.reporteRepository.apply {
                try {
                    resultState.value = sendReporte(reporte!!)
                } catch (e: InternetException) {
                    // A connectivity failure is reported as ResultLoading, not as an error
                    // message. Exceptions of other types are not caught here.
                    messageChannel.send(ResultState.ResultLoading)
                } catch (e: SendDataErrorException) {
                    messageChannel.send(ResultState.ResultError(e.message))
                } finally {
                    // This runs on success and on both caught failures, so the loading indicator
                    // is always cleared.
                    loadingChannel.send(false)
                }
            }
        }
    }

    /** Keeps the chosen area (and the savedState copy); Kotlin callers name it setArea. */
    @JvmName("updateArea")
    fun setArea(area: Area?) {
        this.area = area
        // For example, choosing CALLES presets tipoReclamo to BACHEO, while any other area leaves
        // tipoReclamo unchanged.
        when (area) {
            Area.CALLES -> setTipoReclamo(TipoReclamo.BACHEO)
            Area.CLOACAS_PROBLEMA_TAPA -> setTipoReclamo(TipoReclamo.CLOACAS_FALTANTE_TAPA)
            else -> {}
        }
        savedState["area"] = area
    }

    /**
     * The var's generated setter has the same JVM signature, so each explicit setter needs a
     * different JVM name to compile.
     */
    @JvmName("updateTipoReclamo")
    fun setTipoReclamo(tipo: TipoReclamo) {
        this.tipoReclamo = tipo
        savedState["tipo_reclamo"] = tipo
    }
}

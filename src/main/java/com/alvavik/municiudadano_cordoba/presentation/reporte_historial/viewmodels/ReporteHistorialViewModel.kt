/*
 * Filters the reportes from the location use cases by a chosen estado and a free-text search, and
 * recomputes whenever the reportes, the estado filter or the query change. The result is an
 * eagerly started StateFlow that is null until the reportes source first emits, and then holds the
 * filtered list.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_historial.viewmodels

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvavik.municiudadano_cordoba.domain.model.Estado.*
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import usecases.LocationUseCaseProvider
import utils.normalized

class ReporteHistorialViewModel(
    private val application: Application,
    locationUseCases: LocationUseCaseProvider
) : ViewModel() {

    /**
     * DESCONOCIDO means no estado filter, so every reporte passes.
     */
    val estadoFilter = MutableStateFlow(DESCONOCIDO)
    val estadoFilterFlow = estadoFilter.asStateFlow()

    val searchQuery = MutableStateFlow("")

    val reportesFiltered =
        combine(
            locationUseCases.reportes.getAll()
                .stateIn(viewModelScope, SharingStarted.Eagerly, null),
            estadoFilterFlow,
            searchQuery
        ) { reportes, estado, search ->
            // Each filter also includes the related variants of its estado
            val filtered = when (estado) {
                // For example, choosing ENVIADO_1 also keeps ENVIADO_2, RECIBIDO_1 and RECIBIDO_2
                // reportes.
                ENVIADO_1 -> reportes?.filter { it.estado in arrayOf(ENVIADO_1, ENVIADO_2, RECIBIDO_1, RECIBIDO_2) }
                PLANIFICADO_1 -> reportes?.filter { it.estado in arrayOf(PLANIFICADO_1, EMPLAZADO_1, EMPLAZADO_2) }
                // Choosing either REPARADO_1 or AUDITADO gives the same pair.
                REPARADO_1, AUDITADO -> reportes?.filter { it.estado in arrayOf(REPARADO_1, AUDITADO) }
                DESESTIMADO_1 -> reportes?.filter { it.estado in arrayOf(DESESTIMADO_1, DESESTIMADO_2) }
                DESCONOCIDO -> reportes
                else -> reportes?.filter { it.estado == estadoFilter.value }
            }

            // A query that is empty after normalizing skips text matching and returns the
            // estado-filtered list unchanged.
            val query = search.normalized()
            return@combine if (query.isNotEmpty())
                filtered?.filter {
                    val direccion = it.direccion
                    return@filter with(query) {
                        when {
                            // A reporte matches when the query appears in its incidenteId, its
                            // denunciaId, its address or the localized name of its tipoReclamo,
                            // checked in that order.
                            it.incidenteId.toString().contains(this) -> true
                            it.denunciaId.toString().contains(this) -> true
                            direccion!!.contains(this) -> true
                            // The normalized address is compared only when the query holds at
                            // least one letter.
                            any { char -> char.isLetter() } && direccion.normalized().contains(this) -> true
                            application.getString(it.tipoReclamo.nombre).normalized().contains(this) -> true
                            else -> false
                        }
                    }
                }
            else filtered
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

}

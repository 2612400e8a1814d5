/*
 * Loads the sub-areas of the area saved under the "area" key and exposes them as a state flow. The
 * list is fetched once, synchronously, in init. With no saved area it stays empty.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.alvavik.municiudadano_cordoba.domain.model.Area
import app.tasks.DispatchAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.datasource.AreaDataSource

class ReporteCreate2ViewModel (dispatchAdapter: DispatchAdapter, savedStateHandle: SavedStateHandle) : ViewModel() {
    private val area = savedStateHandle.get<Area?>("area")
    private val subAreaState = MutableStateFlow<List<Area>>(listOf())

    val areasFlow = subAreaState.asStateFlow()

    init {
        if (area != null) {
            // The cast throws ClassCastException if the adapter's delegate is not an
            // AreaDataSource.
            subAreaState.value = (dispatchAdapter.delegate as AreaDataSource).getSubAreas(area)
        }
    }
}

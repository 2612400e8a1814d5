/*
 * Holds the images and comments of step 5 and, on send, signals either that no image exists or
 * that sending may go on. Images live in the saved-state handle under "imagenes". addImage writes
 * there and imagenesFlow reflects each write. An image passed under "imagen" is appended in init.
 * onClickSend emits true on exactly one of two channels.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class ReporteCreate5ViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {
    val imagenesFlow = savedState.getStateFlow("imagenes", listOf<String>())

    /** The same list under the names the binding and ReporteCreate5DataCollector read. */
    val imagenes get() = imagenesFlow

    /** The comments typed in step 5 (two-way bound to its text field); sent as the report's observaciones. */
    val description = MutableStateFlow<String?>(null)
    val observaciones get() = description
    private val selectedImage = MutableStateFlow<String?>(null)
    private val emptyChannel = Channel<Boolean>()
    private val sendChannel = Channel<Boolean>()

    val emptyFlow = emptyChannel.receiveAsFlow()
    val sendFlow = sendChannel.receiveAsFlow()

    init {
        // An image handed to this screen is appended to whatever list the handle already holds.
        val imagen = savedState.get<String?>("imagen")
        if (imagen != null) {
            addImage(imagen)
        }
    }

    fun addImage(image: String) {
        // Builds a new list rather than mutating, e.g. ["a"] plus "b" gives ["a", "b"]; duplicates
        // are kept.
        val newImagenes = imagenesFlow.value + listOf(image)
        savedState["imagenes"] = newImagenes
    }

    fun onClickSend() {
        viewModelScope.launch {
            // Only an empty image list counts; an empty description does not block sending.
            if (imagenesFlow.value.isEmpty()) {
                emptyChannel.send(true)
            } else {
                sendChannel.send(true)
            }
        }
    }
}

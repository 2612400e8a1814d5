package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.gms.internal.measurement.t0_2
import m8.Converters
import nd.ChannelFactory
import r7.LongArrays

class ReporteCreate5ViewModel(
    private val savedState: SavedStateHandle,
) : ViewModel() {
    val imagenesFlow = savedState.c(listOf<String>(), "imagenes")
    private val selectedImage = LongArrays.stateOf<String?>(null)
    private val emptyChannel = ChannelFactory.create<Boolean>()
    private val sendChannel = ChannelFactory.create<Boolean>()

    val emptyFlow = Converters.toReceiveFlow(emptyChannel)
    val sendFlow = Converters.toReceiveFlow(sendChannel)

    init {
        // An image passed in under "imagen" is appended as soon as the ViewModel is created.
        val imagen = savedState.get<String?>("imagen")
        if (imagen != null) {
            addImage(imagen)
        }
    }

    fun addImage(image: String) {
        // Builds a new list instead of changing the current one, then stores it under "imagenes",
        // the key imagenesFlow is read from.
        val newImagenes = imagenesFlow.value + t0_2.P(image)
        savedState.d(newImagenes, "imagenes")
    }

    fun onClickSend() {
        s5.Launcher.launch(LongArrays.scopeOf(this)) {
            // Each click emits on exactly one channel: emptyChannel while there are no images,
            // sendChannel otherwise.
            if (imagenesFlow.value.isEmpty()) {
                emptyChannel.send(true)
            } else {
                sendChannel.send(true)
            }
        }
    }
}

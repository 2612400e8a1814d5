/*
 * Holds the camera screen's state: the target photo file, a state flow for a photo being taken and
 * one for a photo having been taken, and one-shot event channels for discard and confirm. Confirm
 * and discard each send through their channel from viewModelScope. Discard also resets both flags
 * and drops the file.
 */
package com.alvavik.municiudadano_cordoba.presentation.camera

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@HiltViewModel
class CameraViewModel @Inject constructor(private val application: Application) : ViewModel() {
    var photoFile: File? = null


    private val _isPhotoTakenFlow = MutableStateFlow<Boolean>(false)
    val isPhotoTakenFlow : StateFlow<Boolean> = _isPhotoTakenFlow.asStateFlow()

    private val _isLoadingFlow = MutableStateFlow<Boolean>(false)
    val isLoadingFlow : StateFlow<Boolean> = _isLoadingFlow.asStateFlow()

    /** Set by CaptureCallback once the photo is saved (the flow the confirm button shows on). */
    val captured: MutableStateFlow<Boolean> get() = _isPhotoTakenFlow

    /** Set by the capture button (CameraBindingImpl): the activity takes the picture when it turns true. */
    val takePictureEvent: MutableStateFlow<Boolean> get() = _isLoadingFlow

    /**
     * A default channel has no buffer, so send suspends until a collector takes the event, and
     * each event reaches only one collector.
     */
    private val discardChannel = Channel<Boolean>()
    val discardEvents = discardChannel.receiveAsFlow()

    private val confirmChannel = Channel<Boolean>()
    val confirmEvents = confirmChannel.receiveAsFlow()





    fun confirmPhoto() {
        viewModelScope.launch{
            confirmChannel.send(true)
        }
    }

    fun discardPhoto() {
        viewModelScope.launch {
            // The reset matters because a StateFlow skips equal values. If the value stayed true,
            // a later true would not re-emit and no new picture would be taken.
            _isLoadingFlow.value = false
            _isPhotoTakenFlow.value = false
            discardChannel.send(true)
            // Cleared only after send returns, which is once the discard event has been received.
            photoFile = null
        }
    }


}

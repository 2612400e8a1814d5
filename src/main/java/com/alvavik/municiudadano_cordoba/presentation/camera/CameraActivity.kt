/*
 * Shows a live back-camera preview and takes a still photo into the view model's file whenever the
 * view model's loading flow turns true. onCreate binds the layout to the view model, starts
 * collecting the loading, discard and confirm flows, and then waits for the camera provider. Only
 * when the provider is ready are the preview and capture use cases built and bound to this
 * activity's lifecycle. Capture results go to CaptureCallback, and discard and confirm events go
 * to their own collectors.
 */
package com.alvavik.municiudadano_cordoba.presentation.camera

import android.os.Bundle
import androidx.activity.viewModels
import app.ui.BaseInjectActivity
import camera.CaptureCallback
import camera.ClearPreviewCollector
import camera.ResultCollector
import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.databinding.ActivityCameraBinding
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraActivity : BaseInjectActivity() {
    val viewModel: CameraViewModel by viewModels()
    lateinit var binding: ActivityCameraBinding
    private lateinit var imageCapture:ImageCapture
    /**
     * Resolved lazily. The provider is read only in applyCameraBindings, which runs from this
     * future's listener, so get() returns a completed result instead of blocking.
     */
    private val cameraProviderFuture by lazy { ProcessCameraProvider.getInstance(this) }
    private val cameraProvider by lazy { cameraProviderFuture.get() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityCameraBinding>(this,R.layout.activity_camera)
            .apply{
                // Setting the view model and this activity as lifecycle owner lets the layout's
                // expressions observe the view model's state flows.
                viewModel=this@CameraActivity.viewModel
                lifecycleOwner=this@CameraActivity
            }


        // Saves the photo to the view model's file and shows the current preview frame
        collectLatestLifecycleFlow(this,viewModel.isLoadingFlow){
            // Only a true value triggers a capture, so the false reset from discardPhoto passes
            // through with no effect. At this point photoFile must be non-null and imageCapture
            // must already be assigned, because both are read without a check.
            if(it){
                val options = ImageCapture.OutputFileOptions.Builder(
                    viewModel.photoFile!!
                ).build()

                imageCapture.takePicture(
                    options,
                    ContextCompat.getMainExecutor(this),
                    CaptureCallback(this)
                )
                binding.thirdImage.setImageBitmap(binding.previewView.bitmap)


            }
        }


        collectLifecycleFlow(this,viewModel.discardEvents,ClearPreviewCollector(this))
        collectLifecycleFlow(this,viewModel.confirmEvents,ResultCollector(this))


        cameraProviderFuture.addListener({ applyCameraBindings() }, ContextCompat.getMainExecutor(this))


    }

    private fun applyCameraBindings() {
        val previewUseCase = buildPreviewUseCase()
        // Assigned before binding, so the capture collector uses the same instance that is bound
        // to the camera.
        imageCapture = buildImageCapture()
        cameraProvider.bindToLifecycle(this,CameraSelector.DEFAULT_BACK_CAMERA,previewUseCase,imageCapture)

    }

    private fun buildPreviewUseCase() = Preview.Builder()
        .setTargetAspectRatio(AspectRatio.RATIO_16_9)
        .build()
        .apply {
            setSurfaceProvider(binding.previewView.surfaceProvider)
        }

    private fun buildImageCapture():ImageCapture{
        return ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
            .apply{
                // The rotation comes from the preview's display, so saved photos match the screen
                // orientation at bind time.
                setTargetRotation(binding.previewView.display.rotation)
            }
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }
}

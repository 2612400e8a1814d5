/*
 * Receives the outcome of a CameraX photo save for the camera screen: success sets the view
 * model's captured flag to true, and failure shows the exception message in a short toast.
 */
package camera

import android.widget.Toast
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraActivity

class CaptureCallback(
    private val activity: CameraActivity
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        activity.viewModel.captured.value = true
    }

    override fun onError(exception: ImageCaptureException) {
        activity.runOnUiThread {
            Toast.makeText(activity, exception.message, Toast.LENGTH_SHORT).show()
        }
    }
}

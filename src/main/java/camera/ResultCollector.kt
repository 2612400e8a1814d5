/*
 * On a true value from a collected Boolean flow, returns the saved photo's absolute path to the
 * calling activity as the "image_path" extra with RESULT_OK, then finishes the camera screen.
 */
package camera

import android.app.Activity
import android.content.Intent
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraActivity
import kotlinx.coroutines.flow.FlowCollector

class ResultCollector(
    private val activity: CameraActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            val intent = Intent().apply {
                putExtra("image_path", activity.viewModel.photoFile!!.absolutePath)
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}

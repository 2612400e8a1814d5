/*
 * On each true value from a collected Boolean flow, clears the camera screen's third image view to
 * a transparent color; false values do nothing.
 */
package camera

import com.alvavik.municiudadano_cordoba.presentation.camera.CameraActivity
import kotlinx.coroutines.flow.FlowCollector

class ClearPreviewCollector(
    private val activity: CameraActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.binding.thirdImage
                .setImageResource(android.R.color.transparent)
        }
    }
}

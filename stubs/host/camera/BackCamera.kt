// Stand-in (stubs/host): the phone's back camera. Robolectric's camera shadows let CameraX find and
// open a camera (install() describes one to the CameraManager), but their capture session never
// produces a frame, so ShadowImageCapture stands in for the sensor's shot: when a bound ImageCapture
// takes a picture to a file, it writes a small JPEG there and reports it saved, as CameraX does.
// Used by the tests (@Config(shadows = [ShadowImageCapture::class], instrumentedPackages =
// ["androidx.camera.core"])), never by the app's code.
package camera

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.net.Uri
import android.util.Size
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.awt.image.BufferedImage
import java.util.concurrent.Executor
import javax.imageio.ImageIO

object BackCamera {
    /** The picture's size. */
    const val WIDTH = 640
    const val HEIGHT = 480

    /** Puts a back camera ("0") with JPEG, YUV and preview outputs in the device's CameraManager. */
    fun install(context: Context) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics) as ShadowCameraCharacteristics
        shadow.set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK)
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        // The map takes the HAL formats: BLOB (JPEG), YCbCr_420_888 and IMPLEMENTATION_DEFINED (preview).
        val outputs = StreamConfigurationMapBuilder.newBuilder()
        for (format in intArrayOf(0x21, 0x23, 0x22)) {
            for (size in listOf(Size(1280, 720), Size(WIDTH, HEIGHT), Size(640, 360), Size(320, 240), Size(320, 180))) {
                outputs.addOutputSize(format, size)
            }
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build())
        shadowOf(context.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
    }
}

@Implements(ImageCapture::class)
class ShadowImageCapture {
    @RealObject
    lateinit var imageCapture: ImageCapture

    @Implementation
    fun takePicture(options: ImageCapture.OutputFileOptions, executor: Executor, callback: ImageCapture.OnImageSavedCallback) {
        if (imageCapture.camera == null) {
            executor.execute {
                callback.onError(ImageCaptureException(ImageCapture.ERROR_INVALID_CAMERA, "Not bound to a valid Camera [$imageCapture]", null))
            }
            return
        }
        // Only file targets work: options built for an output stream or MediaStore have no file
        // and throw here, while CameraX saves to either.
        val file = options.file!!
        val image = BufferedImage(BackCamera.WIDTH, BackCamera.HEIGHT, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(0x55, 0x8B, 0x2F)
        g.fillRect(0, 0, BackCamera.WIDTH, BackCamera.HEIGHT)
        g.dispose()
        // The JPEG is written on the calling thread, and a write failure throws out of takePicture
        // instead of reaching callback.onError with ERROR_FILE_IO as in CameraX.
        ImageIO.write(image, "jpg", file)
        executor.execute { callback.onImageSaved(ImageCapture.OutputFileResults(Uri.fromFile(file))) }
    }
}

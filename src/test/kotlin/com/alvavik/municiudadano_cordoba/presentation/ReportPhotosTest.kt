/*
 * Tests how photos reach step 5 of the report wizard: from the camera screen, from the gallery,
 * after the camera permission is asked again following its rationale, or from step 7. It also
 * checks the cap on image size. Before each test the user is signed in and a back camera and the
 * gallery provider are installed. step5() then launches the main activity and opens the
 * create-report graph with the arguments earlier steps would pass. Activity results are delivered
 * through the activity's shadow by answer(), which must follow the click that started them.
 * ImageCapture is shadowed and androidx.camera.core instrumented so that a shot can be taken.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import app.databinding.CameraBindingImpl
import camera.BackCamera
import camera.ShadowImageCapture
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.camera.CameraActivity
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate7Fragment
import com.alvavik.municiudadano_cordoba.utils.images.ImageUtils
import com.google.android.gms.maps.model.LatLng
import gallery.GalleryProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppRule
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO

/** The report's photos: the photo selector (camera, gallery, permission), the camera screen, step 7, step 5's list. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowImageCapture::class], instrumentedPackages = ["androidx.camera.core"])
class ReportPhotosTest {
    @get:Rule val rule = AppRule()

    /**
     * Set only by step5(), so every test that uses them calls it first; the compression test needs
     * neither.
     */
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun signedIn() {
        rule.signIn()
        // Home asks for notifications half a second after it shows; granted, its request never mixes with the camera's.
        shadowOf(rule.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        BackCamera.install(rule.app)
        GalleryProvider.register()
    }

    /** Step 5 with what steps 1 to 4 leave in the wizard's shared view model. */
    private fun step5(area: Area, tipo: TipoReclamo): ReporteCreate5Fragment {
        activity = rule.launch()
        nav = rule.nav(activity)
        nav.navigate(R.id.create_reporte, bundleOf("area" to area, "tipo_reclamo" to tipo,
            "position" to LatLng(-31.4167, -64.1836), "direccion" to "27 de Abril 250"))
        // The graph may already land on step 5 with these arguments, and it navigates there only
        // when it has not.
        if (nav.currentDestination?.id != R.id.reporteCreate5) nav.navigate(R.id.reporteCreate5)
        rule.idle()
        return rule.shown()
    }

    private fun photosOf(step5: ReporteCreate5Fragment) = step5.viewModel.imagenesFlow.value

    private fun selector(): PhotoSelectorDialog {
        // On step 5 with a CALLES report, Next opens the photo selector dialog; the assert makes a
        // wrong route fail here.
        rule.shown<ReporteCreate5Fragment>().binding.btnNext.performClick()
        rule.idle()
        assertEquals(R.id.photoSelectorDialog, nav.currentDestination?.id)
        return rule.shown()
    }

    /** The intent the screen started for a result, answered as Android answers it. */
    private fun answer(resultCode: Int, data: Intent?): Intent {
        // Takes the next started-for-result intent off the queue, so every answer needs a fresh
        // start before it.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(started, resultCode, data)
        return started
    }

    private fun galleryImage(width: Int, height: Int): File {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // A fixed seed gives the same noisy pixels every run, and noise keeps PNG from shrinking
        // them. The file then grows with width × height: 1200×1000 passes 2 MB, while 800×600
        // stays under it.
        val random = Random(7)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, random.nextInt())
        return File(rule.app.cacheDir, "foto_${width}x$height.png").also { ImageIO.write(image, "png", it) }
    }


    @Test
    fun aPhotoTakenWithTheCameraAndConfirmedIsAddedToStep5AndADiscardedOneIsNot() {
        val step5 = step5(Area.CALLES, TipoReclamo.BACHEO)
        // Granted before the click, so the selector starts the camera activity without asking.
        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA)
        selector().binding.tvCamera.performClick()
        // peek leaves the intent queued: it is used here to build CameraActivity and consumed
        // later by answer().
        val intent = shadowOf(activity).peekNextStartedActivityForResult().intent
        assertEquals(CameraActivity::class.java.name, intent.component?.className)

        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        rule.waitFor("the camera") { ProcessCameraProvider.getInstance(camera).isDone }
        rule.idle(200)
        val binding = camera.binding

        // firstImage takes a shot; secondImage then shows to confirm it.
        binding.firstImage.performClick()
        rule.waitFor("the shot") { binding.secondImage.visibility == View.VISIBLE }
        val shot = camera.viewModel.photoFile!!
        assertTrue(shot.length() > 0)
        (binding as CameraBindingImpl).ivSwitchCamera.performClick()
        rule.waitFor("the discard") { binding.secondImage.visibility != View.VISIBLE }
        assertNull(camera.viewModel.photoFile)
        assertFalse(camera.isFinishing)

        binding.firstImage.performClick()
        rule.waitFor("the second shot") { binding.secondImage.visibility == View.VISIBLE }
        // Confirming finishes the camera with RESULT_OK and the shot's path under "image_path".
        binding.secondImage.performClick()
        rule.waitFor("the camera to close") { camera.isFinishing }
        val result = shadowOf(camera)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        val path = result.resultIntent.getStringExtra("image_path")!!

        // The camera's own result is passed back as the answer to the main activity's request, and
        // step 5 lists exactly that path.
        answer(result.resultCode, result.resultIntent)
        rule.waitFor("the photo in step 5") { photosOf(step5).isNotEmpty() }
        assertEquals(listOf(path), photosOf(step5))
        assertEquals(R.id.reporteCreate5, nav.currentDestination?.id)
        rule.idle()
        assertEquals(1, step5.binding.rvItems.adapter!!.itemCount)
        assertEquals(View.VISIBLE, step5.binding.ivFirst.visibility)
        // Releases the camera provider once the test is done.
        ProcessCameraProvider.getInstance(camera).get().shutdownAsync()
    }

    @Test
    fun aPhotoPickedInTheGalleryIsAddedToStep5() {
        val step5 = step5(Area.CALLES, TipoReclamo.BACHEO)
        selector().binding.tvGallery.performClick()
        // Registers the PNG with the gallery content provider and returns the uri that the picker
        // answers with.
        val picked = GalleryProvider.add(galleryImage(800, 600))

        val intent = answer(Activity.RESULT_OK, Intent().setData(picked))
        assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
        rule.waitFor("the photo in step 5") { photosOf(step5).isNotEmpty() }
        // The copy kept for step 5 is non-empty and at most 2 MB.
        assertTrue(File(photosOf(step5).single()).length() in 1..2 * 1024 * 1024)
        assertEquals(R.id.reporteCreate5, nav.currentDestination?.id)
    }

    @Test
    fun aDeniedCameraShowsTheRationaleWhoseActionAsksForThePermissionAgain() {
        step5(Area.CALLES, TipoReclamo.BACHEO)
        // With the rationale due, the camera click shows a snackbar and starts neither the camera
        // nor a permission request.
        shadowOf(rule.app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true)
        val dialog = selector()
        dialog.binding.tvCamera.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).peekNextStartedActivityForResult())

        // The snackbar is searched for in the selector dialog's window, since the selector is a
        // dialog.
        val window = dialog.dialog!!.window!!.decorView
        // The snackbar (LENGTH_LONG) is looked at before the clock moves on.
        assertTrue(rule.texts(window).contains(rule.app.getString(R.string.permiso_camara)))
        val action = window.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!
        // Compared in capitals on both sides because the action text may be displayed in capitals.
        assertEquals(rule.app.getString(R.string.aceptar).uppercase(), action.text.toString().uppercase())
        action.performClick()
        // The snackbar's action requests CAMERA alone.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        shadowOf(rule.app).grantPermissions(Manifest.permission.CAMERA)
        // The grant is delivered by hand, and after it the selector goes on to start the camera
        // activity.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        rule.idle()
        assertEquals(CameraActivity::class.java.name,
            shadowOf(activity).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun step7PicksAPhotoInTheGalleryAndHandsItToStep5() {
        // For this area and type, Next on step 5 goes to step 7 instead of opening the selector.
        val step5 = step5(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO)
        step5.binding.btnNext.performClick()
        rule.idle()
        assertEquals(R.id.reporteCreate7, nav.currentDestination?.id)
        val step7 = rule.shown<ReporteCreate7Fragment>()
        // Step 7's action button stays hidden until a photo has been picked.
        assertEquals(View.GONE, step7.binding.actionButton.visibility)

        // backImage opens the gallery picker that answer() then replies to.
        step7.binding.backImage.performClick()
        answer(Activity.RESULT_OK, Intent().setData(GalleryProvider.add(galleryImage(640, 480))))
        rule.waitFor("the photo in step 7") { step7.binding.actionButton.visibility == View.VISIBLE }
        val photo = step7.viewModel.imagenes.value.single()

        // The action returns to step 5, whose list holds the same path step 7 had.
        step7.binding.actionButton.performClick()
        rule.waitFor("step 5") { nav.currentDestination?.id == R.id.reporteCreate5 && photosOf(step5).isNotEmpty() }
        assertEquals(listOf(photo), photosOf(step5))
    }

    @Test
    fun anImageOverTheLimitIsCompressedUnderIt() {
        val big = galleryImage(1200, 1000)
        assertTrue(big.length() > 2 * 1024 * 1024)
        val compressed = runBlocking { ImageUtils.compress(rule.app, big.absolutePath) }
        // compress writes a new non-empty file of at most 1 MB that still decodes as an image, and
        // it leaves the source at its original size.
        assertTrue(compressed.length() in 1..1024 * 1024)
        assertTrue(big.length() > 2 * 1024 * 1024)
        assertNotNull(ImageIO.read(compressed))
    }
}

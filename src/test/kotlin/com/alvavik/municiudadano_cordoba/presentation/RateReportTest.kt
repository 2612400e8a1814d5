/*
 * Drives the rating of a solved report end to end. Each test makes a report through the rule's
 * fake servers and moves it to REPARADO_1. It then opens the three-step rating wizard from the
 * detail, from the solved screen or directly, and checks three things: the rating stored locally,
 * the report's new state, and what the fake server receives once the queued WorkManager upload
 * runs. The rule, nav, activity, start(), screen(), shown() and waitFor() come from
 * ReportScreensTest, and start() must run before any navigation. The reminder worker is run
 * directly and judged by the notifications it posts.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.databinding.AbstractCalificationBinding
import app.databinding.AbstractReporteDetailBinding
import app.databinding.CalificationBinding
import app.databinding.CalificationFormBinding
import app.databinding.ListItemHistoricoBindingImpl
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.data.workmanagers.RememberCalificacionWorker
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.PhotoSelectorDialog
import com.alvavik.municiudadano_cordoba.presentation.calificacion.fragments.CalificacionStep1Fragment
import gallery.GalleryProvider
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Rating a solved report: the three-step wizard, the upload of the rating and the reminder to rate. */
@RunWith(RobolectricTestRunner::class)
class RateReportTest : ReportScreensTest() {

    /**
     * Runs before every test so that the wizard's upload is queued in the WorkManager that
     * upload() drives; the !! on getTestDriver depends on that test setup.
     */
    @Before
    fun workManager() {
        GalleryProvider.register()
        rule.testWorkManager()
    }

    /**
     * Returns the server-side id; screens are opened with rule.localId(id), while the repository
     * and the fake server take the server id.
     */
    private fun solucionado(): Long {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        rule.servers.core.cambiarEstado(id, Estado.REPARADO_1.id, "Bache reparado")
        return id
    }

    /**
     * Picks n stars on step 1 and submits; any n from 1 upward leads to step 2 in the tests below.
     */
    private fun stars(n: Int) {
        val step1 = screen<CalificationBinding>()
        // step 2 sends the rating of the report the wizard loads
        waitFor("the report") { shown<CalificacionStep1Fragment>().calificationViewModel.reporte.value != null }
        // The rating is set only once the report has loaded, and the idle lets the binding enable
        // btnSubmit, which starts disabled without stars.
        step1.ratingBar.rating = n.toFloat()
        rule.idle()
        step1.btnSubmit.performClick()
        rule.idle()
    }

    /**
     * Blocks on the repository; it returns null when no rating was submitted for that incident, as
     * the no-stars test relies on.
     */
    private fun stored(incidenteId: Long) = runBlocking { rule.component.calificacionRepository.get().getRating(incidenteId) }

    /** Runs the upload the wizard left queued, as WorkManager does once there is a connection. */
    private fun upload(incidenteId: Long): WorkInfo {
        val workManager = WorkManager.getInstance(rule.app)
        // The upload is unique work named per incident, so single() fails the test unless exactly
        // one job was queued for this report.
        val work = workManager.getWorkInfosForUniqueWork("sendCalificacion$incidenteId").get().single()
        // The job carries constraints, such as needing a connection, and marking them met is what
        // lets the test driver run it.
        WorkManagerTestInitHelper.getTestDriver(rule.app)!!.setAllConstraintsMet(work.id)
        waitFor("the upload run") {
            // Done means finished, or back to ENQUEUED after at least one attempt, which is how a
            // retry looks; a server error gives ENQUEUED with runAttemptCount 1.
            workManager.getWorkInfoById(work.id).get()!!.let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
        }
        // Re-read so that the caller sees the state after the run, not the snapshot taken before
        // it.
        return workManager.getWorkInfoById(work.id).get()!!
    }

    @Test
    fun aRatingWithStarsOnlyIsStoredAndUploaded() {
        val id = solucionado()
        start()
        nav.navigate(R.id.reporteDetail, bundleOf("reporteId" to rule.localId(id)))
        rule.idle()
        val historia = screen<AbstractReporteDetailBinding>().rvReportes
        // The history has two rows once it has loaded, and the second row's rating group is
        // visible only while the report can still be rated; its action button opens step 1.
        waitFor("calificar") { historia.childCount == 2 && DataBindingUtil.getBinding<ListItemHistoricoBindingImpl>(historia.getChildAt(1))!!.groupCalificar.visibility == View.VISIBLE }
        DataBindingUtil.getBinding<ListItemHistoricoBindingImpl>(historia.getChildAt(1))!!.actionButton.performClick()
        rule.idle()
        assertEquals(R.id.calificacionStep1Fragment, nav.currentDestination!!.id)
        val wizard = shown<CalificacionStep1Fragment>().calificationViewModel

        stars(4)
        assertEquals(R.id.calificacionStep2Fragment, nav.currentDestination!!.id)
        // selectedPage is zero-based, so step 2 is page 1 and step 3 is page 2.
        assertEquals(1, wizard.selectedPage.value)
        screen<CalificationFormBinding>().confirmButton.performClick()
        waitFor("the outcome") { nav.currentDestination!!.id == R.id.calificacionStep3Fragment }
        val outcome = screen<AbstractCalificationBinding>()
        rule.idle()
        // With 4 stars step 3 offers "Ver reporte" (thirdButton) and hides secondButton, the
        // report-again button that the low ratings below show.
        assertEquals(2, wizard.selectedPage.value)
        assertEquals(View.VISIBLE, outcome.thirdButton.visibility)
        assertEquals(View.GONE, outcome.secondButton.visibility)

        val calificacion = stored(id)!!
        assertEquals(4, calificacion.nivelSatisfaccion)
        // Confirming step 2 with no comment or photo stores only the level.
        assertNull(calificacion.observaciones)
        assertNull(calificacion.imagen)
        // Submitting alone moves the local report to CALIFICADO, before any upload has run.
        assertEquals(Estado.CALIFICADO, runBlocking { rule.component.reporteRepository.get().getReporte(rule.localId(id)) }.estado)

        // The server gets the score only after the upload runs, and with no photo it gets no
        // image.
        assertEquals(WorkInfo.State.SUCCEEDED, upload(id).state)
        val incidente = rule.servers.core.incidente(id)!!
        assertEquals(4, incidente.puntaje)
        assertNull(incidente.fotoCalificacion)

        // "Ver reporte": the detail, where the report can no longer be rated.
        outcome.thirdButton.performClick()
        rule.idle()
        assertEquals(R.id.reporteDetail, nav.currentDestination!!.id)
        // The whole calification graph is popped, so going back from the detail does not re-enter
        // the wizard.
        assertFalse(nav.currentBackStack.value.any { it.destination.id == R.id.calification })
    }

    @Test
    fun aRatingWithCommentAndPhotoFromTheSolvedScreenIsStoredAndUploaded() {
        val id = solucionado()
        start()
        rule.withDestinations(R.id.homeFragment)
        nav.navigate(R.id.reporteCumplidoFragment, bundleOf("reporteId" to rule.localId(id)))
        rule.idle()
        // btnCalificar on the solved screen opens step 1 of the same wizard.
        shown<Fragment>().requireView().findViewById<View>(R.id.btnCalificar)!!.performClick()
        rule.idle()
        assertEquals(R.id.calificacionStep1Fragment, nav.currentDestination!!.id)

        stars(2)
        val form = screen<CalificationFormBinding>()
        form.commentEditText.setText("Quedó un pozo al lado")
        form.addPhotoButton.performClick()
        rule.idle()
        assertEquals(R.id.photoSelectorDialog, nav.currentDestination!!.id)
        // Choosing the gallery starts an activity for a result, which the test answers with a PNG
        // registered in GalleryProvider.
        shown<PhotoSelectorDialog>().binding.tvGallery.performClick()
        val imagen = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        val enGaleria = File(rule.app.cacheDir, "pozo.png").also { ImageIO.write(imagen, "png", it) }
        val pedido = shadowOf(activity).nextStartedActivityForResult.intent
        shadowOf(activity).receiveResult(pedido, Activity.RESULT_OK, Intent().setData(GalleryProvider.add(enGaleria)))
        // The wait covers both the picked image reaching the form's photo path and the dialog
        // closing back to step 2.
        waitFor("the photo on step 2") { form.viewModel.photo.value != null && nav.currentDestination!!.id == R.id.calificacionStep2Fragment }
        // The photo stored and uploaded is the file at this path, not the PNG in the cache dir.
        val foto = File(form.viewModel.photo.value!!)
        form.confirmButton.performClick()
        waitFor("the outcome") { nav.currentDestination!!.id == R.id.calificacionStep3Fragment }
        val outcome = screen<AbstractCalificationBinding>()
        rule.idle()
        // With 2 stars step 3 shows Finalizar and the report-again button and hides "Ver reporte".
        assertEquals(View.VISIBLE, outcome.firstButton.visibility)
        assertEquals(View.VISIBLE, outcome.secondButton.visibility)
        assertEquals(View.GONE, outcome.thirdButton.visibility)

        val calificacion = stored(id)!!
        assertEquals(2, calificacion.nivelSatisfaccion)
        assertEquals("Quedó un pozo al lado", calificacion.observaciones)
        assertEquals(foto.path, calificacion.imagen)

        assertEquals(WorkInfo.State.SUCCEEDED, upload(id).state)
        val incidente = rule.servers.core.incidente(id)!!
        assertEquals(2, incidente.puntaje)
        // The upload sends the bytes of the stored photo file unchanged.
        assertArrayEquals(foto.readBytes(), incidente.fotoCalificacion!!.bytes)

        // "Finalizar" leaves the wizard for the screen it was opened from.
        outcome.firstButton.performClick()
        rule.idle()
        assertEquals(R.id.reporteCumplidoFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aLowRatingCanReportTheProblemAgainWithItsPhoto() {
        val id = solucionado()
        start()
        // Opening the calification graph directly starts at step 1 without the detail screen.
        nav.navigate(R.id.calification, bundleOf("reporteId" to rule.localId(id)))
        rule.idle()
        stars(1)
        val foto = File(rule.app.cacheDir, "otra.jpg").apply { writeBytes(byteArrayOf(1)) }
        // Hands step 2 a photo path through the "DATA" fragment result under "imagePath", without
        // going through the photo dialog.
        shown<Fragment>().parentFragmentManager.setFragmentResult("DATA", bundleOf("imagePath" to foto.path))
        rule.idle()
        screen<CalificationFormBinding>().confirmButton.performClick()
        waitFor("the outcome") { nav.currentDestination!!.id == R.id.calificacionStep3Fragment }

        // The report-again button opens the create-report graph linked to this report, carrying
        // the rating's photo and the report's area and type.
        screen<AbstractCalificationBinding>().secondButton.performClick()
        rule.idle()
        val wizard = nav.getBackStackEntry(R.id.create_reporte).arguments!!
        assertEquals(id, wizard.getLong("reporte_asociado_id"))
        assertEquals(foto.path, wizard.getString("imagen"))
        assertEquals(Area.CALLES, wizard.getSerializable("area"))
        assertEquals(TipoReclamo.BACHEO, wizard.getSerializable("tipo_reclamo"))
    }

    @Test
    fun withoutStarsTheWizardDoesNotGoOn() {
        val id = solucionado()
        start()
        nav.navigate(R.id.calification, bundleOf("reporteId" to rule.localId(id)))
        rule.idle()
        val step1 = screen<CalificationBinding>()
        // With no stars the button is disabled, and even a click forced on it neither moves on nor
        // stores a rating.
        assertFalse(step1.btnSubmit.isEnabled)
        step1.btnSubmit.performClick()
        rule.idle()
        assertEquals(R.id.calificacionStep1Fragment, nav.currentDestination!!.id)
        assertNull(stored(id))
    }

    @Test
    fun anUploadThatMeetsAServerErrorIsRetried() {
        val id = solucionado()
        start()
        nav.navigate(R.id.calification, bundleOf("reporteId" to rule.localId(id)))
        rule.idle()
        stars(5)
        screen<CalificationFormBinding>().confirmButton.performClick()
        waitFor("the outcome") { nav.currentDestination!!.id == R.id.calificacionStep3Fragment }

        // The fake server fails during the upload; the worker asks for a retry, so the job is
        // ENQUEUED after one attempt and no score reaches the incident.
        rule.servers.core.fueraDeServicio = true
        val work = upload(id)
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(1, work.runAttemptCount)
        rule.servers.core.fueraDeServicio = false
        assertNull(rule.servers.core.incidente(id)!!.puntaje)
    }

    /**
     * Every notification posted so far, read through Robolectric's shadow NotificationManager.
     */
    private fun reminders() =
        shadowOf(rule.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Runs RememberCalificacionWorker once, synchronously and off the main thread, with the app's
     * worker factory and the local report id as input.
     */
    private fun remind(incidenteId: Long): ListenableWorker.Result = runBlocking(Dispatchers.IO) {
        TestListenableWorkerBuilder<RememberCalificacionWorker>(rule.app).setWorkerFactory(rule.app.workerFactory)
            .setInputData(workDataOf("reporteId" to rule.localId(incidenteId))).build().doWork()
    }

    @Test
    fun aSolvedReportWithoutRatingIsRemindedAndOneWithRatingIsNot() {
        val sinCalificar = solucionado()
        val calificado = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.414)
        rule.servers.core.cambiarEstado(calificado, Estado.REPARADO_1.id)
        start()
        runBlocking(Dispatchers.IO) {
            // Rates one report straight through the repository, so only the other report lacks a
            // rating.
            rule.component.calificacionRepository.get().submitRating(Calificacion(nivelSatisfaccion = 5, incidenteId = calificado))
        }

        // Both runs succeed: the rated report posts nothing, and the unrated one posts a single
        // notice with the reminder string as its text.
        assertEquals(ListenableWorker.Result.success(), remind(calificado))
        assertTrue(reminders().isEmpty())

        assertEquals(ListenableWorker.Result.success(), remind(sinCalificar))
        val aviso = reminders().single()
        assertEquals("App Ciudadana", shadowOf(aviso).contentTitle)
        assertEquals(rule.app.getString(R.string.notificacion_calificacion), shadowOf(aviso).contentText)
    }
}

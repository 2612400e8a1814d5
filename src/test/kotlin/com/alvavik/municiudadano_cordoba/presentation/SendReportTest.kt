/*
 * Drives the report wizard from end to end on the running app with a test WorkManager. Each test
 * launches MainActivity and jumps straight to step 5 with the arguments that steps 1 to 4 would
 * leave and a generated JPEG. It then presses send and reads the report and message that step 6
 * binds. Each outcome is checked three ways: in the local repository, on the server through
 * authApiService, and in the unique work named sendReportes or CheckEstado followed by the local
 * id. The WorkManager test driver releases delayed or constrained work, so the workers finish
 * inside the test.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.app.NotificationManager
import android.view.View
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.databinding.ReportCreateBindingImpl
import app.di.AppComponentImpl
import app.ui.dialogs.LoadingDialog
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.dialogs.InternetConnectionDialog
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate5Fragment
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate6Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRule
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Sending a report from step 5, the result on step 6, and the workers that send later and check the state. */
@RunWith(RobolectricTestRunner::class)
class SendReportTest {
    @get:Rule val rule = AppRule()

    /**
     * A getter, so every use asks the rule's component again instead of holding one repository
     * from when the test object was built.
     */
    private val reportes get() = rule.component.reporteRepository.get()
    private val workManager get() = WorkManager.getInstance(rule.app)
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    /**
     * Runs before every test, ahead of the launch that enqueues work, so the work lands in the
     * test WorkManager.
     */
    @Before
    fun workManager() = rule.testWorkManager()

    private fun start() {
        activity = rule.launch()
        nav = rule.nav(activity)
    }

    /**
     * A 320 by 240 RGB image written as JPEG into the app's files directory. Each call creates a
     * new temp file, so every report gets its own photo path.
     */
    private fun photo(): File {
        val image = BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB)
        return File.createTempFile("foto", ".jpg", rule.app.filesDir).also { ImageIO.write(image, "jpg", it) }
    }

    /** Step 5 with a photo and what steps 1 to 4 leave in the wizard's shared view model. */
    private fun step5(area: Area, tipo: TipoReclamo, lat: Double = -31.4167, parcelas: Array<Parcela>? = null): ReporteCreate5Fragment {
        // Popping back to the splash, and keeping it, makes each call start a fresh wizard instead
        // of stacking on the previous step 6. Only the latitude varies between reports; the tests
        // use it to set reports apart or to place one where the server refuses it.
        nav.popBackStack(R.id.splashFragment, false)
        nav.navigate(R.id.create_reporte, bundleOf("area" to area, "tipo_reclamo" to tipo,
            "position" to LatLng(lat, -64.1836), "direccion" to "27 de Abril 250", "parcelas" to parcelas))
        // The imagen argument gives step 5 its photo; the last test leaves it out to get the
        // attach-photo hint.
        nav.navigate(R.id.reporteCreate5, bundleOf("imagen" to photo().absolutePath))
        rule.idle()
        return rule.shown()
    }

    /** Types the comment and presses "Enviar"; the report step 6 tells about, and step 6's message. */
    private fun send(step5: ReporteCreate5Fragment, comment: String): Pair<Reporte, String> {
        // The comment is typed into etDireccion, and btnCambioArea is the send button on this
        // step.
        step5.binding.etDireccion.setText(comment)
        step5.binding.btnCambioArea.performClick()
        // Sending finishes asynchronously, so the test waits for step 6 and then idles again, so
        // that step 6 has bound its view model before it is read.
        rule.waitFor("step 6") { nav.currentDestination?.id == R.id.reporteCreate6 }
        rule.idle()
        val binding = DataBindingUtil.getBinding<ReportCreateBindingImpl>(rule.shown<ReporteCreate6Fragment>().requireView())!!
        // By the time step 6 is up, the loading dialog must already be dismissed.
        assertTrue(activity.supportFragmentManager.fragments.none { it is LoadingDialog })
        return binding.viewModel!!.reporte!! to binding.tvMessage.text.toString()
    }

    /**
     * Reads the stored copy by its local id on the IO dispatcher and blocks the test until the
     * repository answers.
     */
    private fun stored(reporte: Reporte) = runBlocking(Dispatchers.IO) { reportes.getReporte(reporte.id) }

    /**
     * Fetches an incident from the server by its number; the !! fails the test when the answer has
     * no result.
     */
    private fun onServer(incidenteId: Long) = runBlocking { rule.component.authApiService.get().getReporteServer(incidenteId).result!! }

    private fun work(name: String) = workManager.getWorkInfosForUniqueWork(name).get()

    /**
     * Formats the resource with the number and strips everything between angle brackets, so a
     * message with markup compares equal to the plain text on screen. For example, a template like
     * "N° <b>%d</b>" with 42 becomes "N° 42".
     */
    private fun text(id: Int, number: Long) = rule.app.getString(id, number).replace(Regex("<[^>]*>"), "")




    @Test
    fun eachKindIsSentWithItsPhotoStoredNumberedAndShownOnStep6() {
        rule.signIn()
        start()
        // Only the vacant-lot kind is given a parcel, here one with an empty geometry.
        val parcela = arrayOf(Parcela(110100000001L, "MULTIPOLYGON EMPTY", "11-01-001-001"))
        // Each entry builds step 5 inside a lambda, so the wizard is reset for every kind. Each
        // kind gets its own latitude. The Estado is the state the stored report must reach:
        // ENVIADO_1 for the two claims and ENVIADO_2 for the denuncia.
        val kinds = listOf(
            Triple({ step5(Area.CALLES, TipoReclamo.BACHEO) }, Estado.ENVIADO_1, "reclamo"),
            Triple({ step5(Area.ARBOLADO_VEREDA_MAL_ESTADO, TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION, -31.4170) },
                Estado.ENVIADO_1, "inspección"),
            Triple({ step5(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO, -31.4175, parcela) }, Estado.ENVIADO_2, "denuncia"))
        for ((step5, estado, kind) in kinds) {
            val (reporte, message) = send(step5(), "Un $kind")
            // Step 6 shows the denuncia number when there is one and the incident number
            // otherwise. The denuncia still carries an incidenteId, and the server check below
            // uses it.
            val numero = reporte.denunciaId ?: reporte.incidenteId!!
            assertEquals(kind, text(R.string.reporte_creado_2, numero), message)
            assertEquals(kind, estado, stored(reporte).estado)
            assertEquals(kind, reporte.incidenteId, stored(reporte).incidenteId)
            val server = onServer(reporte.incidenteId!!)
            assertEquals(kind, 1, server.adjuntoIncidente.size)
            assertTrue(kind, server.observaciones.startsWith("Un $kind"))
            // Each report sent online schedules its own state check, unique per local id.
            assertEquals(kind, WorkInfo.State.ENQUEUED, work("CheckEstado${reporte.id}").single().state)
        }
        // Every kind went out online, so no deferred sending work was enqueued.
        assertTrue(work("sendReportes").isEmpty())
    }

    @Test
    fun aReportAlreadyMadeByTheUserOrBySomeoneElseShowsItsMessage() {
        // Bruno denounces a vacant lot; Ana, later on the same phone, denounces it too, then files her pothole twice.
        rule.signIn("27234567890", "secreta1")
        val datos = Gson().toJson(mapOf("fechaAlta" to System.currentTimeMillis(), "areaServicioId" to Area.BALDIOS.id,
            "tipoIncidenteId" to TipoReclamo.BALDIO_MANTENIMIENTO.id, "latitud" to -31.4175, "longitud" to -64.1836,
            "cuentasDeParcela" to listOf(110100000001L)))
        val foto = MultipartBody.Part.createFormData("image1", "foto.jpg", photo().readBytes().toRequestBody("image/jpeg".toMediaType()))
        val deBruno = runBlocking {
            rule.component.authApiService.get().postDenuncia(datos.toRequestBody("multipart/form-data".toMediaType()), listOf(foto)).result!!
        }
        rule.signIn()
        start()

        val parcela = arrayOf(Parcela(110100000001L, "MULTIPOLYGON EMPTY", "11-01-001-001"))
        // Same area, type, latitude and parcel as that denuncia. The reply takes over its
        // denunciaId, step 6 shows message 3, and the stored copy has esApoyo set and still gets a
        // state check.
        val (apoyo, message) = send(step5(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO, -31.4175, parcela), "También lo vi")
        assertEquals(deBruno.denunciaId, apoyo.denunciaId)
        assertEquals(text(R.string.reporte_creado_3, deBruno.denunciaId!!), message)
        assertTrue(stored(apoyo).esApoyo)
        assertEquals(WorkInfo.State.ENQUEUED, work("CheckEstado${apoyo.id}").single().state)

        // Two identical potholes at the default latitude. The second comes back with the first
        // one's incidenteId, message 4 and a visible status line. It keeps id 0, so it was not
        // stored under an id of its own and no CheckEstado0 work exists.
        val (primero, _) = send(step5(Area.CALLES, TipoReclamo.BACHEO), "Un pozo")
        val (repetido, otra) = send(step5(Area.CALLES, TipoReclamo.BACHEO), "El mismo pozo")
        assertEquals(primero.incidenteId, repetido.incidenteId)
        assertEquals(text(R.string.reporte_creado_4, primero.incidenteId!!), otra)
        val step6 = rule.shown<ReporteCreate6Fragment>().requireView()
        assertEquals(View.VISIBLE, DataBindingUtil.getBinding<ReportCreateBindingImpl>(step6)!!.tvStatus.visibility)
        assertEquals(0L, repetido.id)
        assertTrue(work("CheckEstado0").isEmpty())
    }

    @Test
    fun offlineTheReportIsKeptAndTheWorkerSendsItWhenTheNetworkReturns() {
        rule.signIn()
        // The second pothole below was already reported from the user's other session: another instance of the app
        // (its own component and clients), so that the client sending the reports below has no connection open
        // when the network goes.
        val datos = Gson().toJson(mapOf("fechaAlta" to System.currentTimeMillis(), "areaServicioId" to Area.CALLES.id,
            "tipoIncidenteId" to TipoReclamo.BACHEO.id, "latitud" to -31.4190, "longitud" to -64.1836, "radio" to Area.CALLES.radio))
        // Posts the pothole at -31.4190 ahead of time, so that the later report at that latitude
        // turns out to be a duplicate once the worker sends it.
        val otherSession = AppComponentImpl(ApplicationContextModule(rule.app))
        runBlocking { otherSession.authApiService.get().postMultipart(datos.toRequestBody("multipart/form-data".toMediaType()), emptyList()) }
        start()
        rule.offline()
        val (reclamo, message) = send(step5(Area.CALLES, TipoReclamo.BACHEO), "Sin señal")
        // While offline, step 6 shows message 1 and the report is only cached, still without an
        // incidenteId.
        assertEquals(rule.app.getString(R.string.reporte_creado_1), message)
        val (repetido, _) = send(step5(Area.CALLES, TipoReclamo.BACHEO, lat = -31.4190), "Otro pozo")
        // A consulta is kept too and goes out with the worker.
        val (consulta, _) = send(step5(Area.ARBOLADO_VEREDA_MAL_ESTADO, TipoReclamo.ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO), "¿Se puede podar?")
        // All three offline reports wait in the cache in the order they were sent, and one
        // sendReportes work waits for its constraints.
        assertEquals(listOf(reclamo.id, repetido.id, consulta.id), runBlocking(Dispatchers.IO) { reportes.getCachedList() }.map { it.id })
        assertNull(stored(reclamo).incidenteId)
        val envio = work("sendReportes").single()
        assertEquals(WorkInfo.State.ENQUEUED, envio.state)
        rule.online()
        // Marking the constraints as met makes the worker run now instead of waiting for real
        // connectivity.
        WorkManagerTestInitHelper.getTestDriver(rule.app)!!.setAllConstraintsMet(envio.id)
        rule.waitFor("the worker") { workManager.getWorkInfoById(envio.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        val enviado = stored(reclamo)
        assertEquals(Estado.ENVIADO_1, enviado.estado)
        assertEquals("Sin señal", onServer(enviado.incidenteId!!).observaciones)
        assertEquals(WorkInfo.State.ENQUEUED, work("CheckEstado${reclamo.id}").single().state)
        // After the worker runs, the repeated pothole is marked DUPLICADO and gets no state check.
        // The consulta is removed from storage, and the cache ends empty.
        assertEquals(Estado.DUPLICADO, stored(repetido).estado)
        assertTrue(work("CheckEstado${repetido.id}").isEmpty())
        assertNull(runBlocking(Dispatchers.IO) { reportes.getReporteEntity(consulta.id) })
        assertTrue(runBlocking(Dispatchers.IO) { reportes.getCachedList() }.isEmpty())
    }

    @Test
    fun twoDaysAfterSendingTheStateCheckNotifiesThatTheReportIsBeingProcessed() {
        rule.signIn()
        start()
        val (reporte, _) = send(step5(Area.CALLES, TipoReclamo.BACHEO), "Un pozo")
        val check = work("CheckEstado${reporte.id}").single()

        // Marking the initial delay as met runs the check at once instead of after its delay.
        WorkManagerTestInitHelper.getTestDriver(rule.app)!!.setInitialDelayMet(check.id)
        rule.waitFor("the check") { workManager.getWorkInfoById(check.id).get()!!.state == WorkInfo.State.SUCCEEDED }
        // single() requires exactly one notification, and its body text must name the incident
        // number.
        val notified = shadowOf(rule.app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Tu requerimiento #${reporte.incidenteId} está siendo procesado",
            notified.extras.getCharSequence("android.text").toString())
        val stored = stored(reporte)
        // The check moves the report to RECIBIDO_1 and records when it notified.
        assertEquals(Estado.RECIBIDO_1, stored.estado)
        assertNotNull(stored.notificacionRecibido)
    }

    @Test
    fun aReportThatCannotBeSentStaysOnStep5AndTellsWhy() {
        rule.signIn()
        start()
        // No photo yet: the hint.
        nav.navigate(R.id.create_reporte, bundleOf("area" to Area.CALLES, "tipo_reclamo" to TipoReclamo.BACHEO,
            "position" to LatLng(-31.4167, -64.1836)))
        // No imagen argument, so send shows the attach-photo hint and sends nothing.
        nav.navigate(R.id.reporteCreate5)
        rule.idle()
        rule.shown<ReporteCreate5Fragment>().binding.btnCambioArea.performClick()
        rule.untilShown(activity, rule.app.getString(R.string.mensaje_adjuntar_foto))

        // A denuncia without network (before the app has opened any connection): the no-connection dialog, nothing kept.
        rule.offline()
        val parcela = arrayOf(Parcela(110100000001L, "MULTIPOLYGON EMPTY", "11-01-001-001"))
        // Unlike the claims in the offline test, this denuncia is not cached. The connection
        // dialog opens over step 5, and the cache stays empty.
        step5(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO, -31.4175, parcela).binding.btnCambioArea.performClick()
        rule.waitFor("the dialog") { rule.shown<ReporteCreate5Fragment>().parentFragmentManager.fragments.any { it is InternetConnectionDialog } }
        assertTrue(runBlocking(Dispatchers.IO) { reportes.getCachedList() }.isEmpty())
        rule.online()

        // Outside the city: the server's refusal.
        val fuera = step5(Area.CALLES, TipoReclamo.BACHEO, lat = -31.3)
        // At latitude -31.3 the server rejects the data. Its error is shown, the wizard stays on
        // step 5, and no loading dialog is left showing.
        fuera.binding.btnCambioArea.performClick()
        rule.untilShown(activity, "Error en los datos enviados.")
        assertEquals(R.id.reporteCreate5, nav.currentDestination?.id)
        assertFalse(activity.supportFragmentManager.fragments.any { it is LoadingDialog && it.isShowing })
    }
}

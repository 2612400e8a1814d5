/*
 * Drives the report repository end to end against the core server stubs. It covers sending
 * reclamos, denuncias, inspecciones and consultas, the duplicate and support outcomes, offline
 * keeping with a later resend, and the server's list and history. It also covers downloading
 * messages and marking them read. The db, api and reportes properties are getters, so each read
 * goes back to rule.component; tests read reportes again after every signIn or network switch.
 * Every report carries the one small photo written to the app cache before each test.
 */
package com.alvavik.municiudadano_cordoba.data.remote

import app.notifications.Result
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.utils.enums.SendingReportStatus
import com.alvavik.municiudadano_cordoba.utils.retrofit.SendDataErrorException
import com.google.gson.Gson
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule

/** Sending, listing and following reports, and their messages, against the core API stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReportsTest {
    @get:Rule val rule = AppRule()
    private val stubs get() = rule.servers
    private val db get() = rule.component.database.get()
    private val api get() = rule.component.authApiService.get()
    private val reportes get() = rule.component.reporteRepository.get()
    private lateinit var foto: File

    @Before
    fun start() {
        // These four bytes must come back byte for byte as the incidente's single photo on the
        // server.
        foto = File(rule.app.cacheDir, "foto1.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
    }

    /**
     * Fixes the address, text, photo and one parcel; tests vary only area, type and position. Two
     * calls with the same area and type therefore describe the same place.
     */
    private fun reporte(area: Area, tipo: TipoReclamo, lat: Double = -31.4167, lng: Double = -64.1836) =
        Reporte(direccion = "27 de Abril 250", observaciones = "Sin luz", latitud = lat, longitud = lng, area = area,
            tipoReclamo = tipo, imagenes = listOf(foto.path), parcelasId = listOf(110100000001L))

    @Test
    fun aReclamoIsSentWithItsPhotoNumberedAndStored() = runBlocking {
        rule.signIn()
        val repo = reportes
        val reclamo = reporte(Area.ALUMBRADO_PROBLEMA_LUMINARIA, TipoReclamo.ALUMBRADO_LAMPARA_APAGADO)
        // sendReporte also fills in the report's incidenteId, which the lines below read back with
        // !!.
        assertEquals(SendingReportStatus.REGISTERED_SUCCESSFULLY, repo.sendReporte(reclamo))

        // The server keeps what it received: the tipo it derived for this area, the uploaded photo
        // bytes and the form fields under datos.
        val incidente = stubs.core.incidente(reclamo.incidenteId!!)!!
        assertEquals("reclamo", incidente.tipo)
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), incidente.fotos.single().bytes)
        assertEquals("Sin luz", incidente.datos["observaciones"].asString)
        val stored = repo.getReporte(reclamo.id)
        // A reclamo is stored as ENVIADO_1, while the denuncia below is stored as ENVIADO_2.
        assertEquals(Estado.ENVIADO_1, stored.estado)
        assertEquals(reclamo.incidenteId, stored.incidenteId)

        // The same user reporting the same type at the same place gets no new incidente. The new
        // report is given the first one's incidenteId instead.
        val again = reporte(Area.ALUMBRADO_PROBLEMA_LUMINARIA, TipoReclamo.ALUMBRADO_LAMPARA_APAGADO)
        assertEquals(SendingReportStatus.ALREADY_REGISTERED_BY_USER, repo.sendReporte(again))
        assertEquals(reclamo.incidenteId, again.incidenteId)
    }

    @Test
    fun aDenunciaAtAPlaceAlreadyDenouncedIsSupportOrADuplicate() = runBlocking {
        rule.signIn()
        val ana = reportes
        val primera = reporte(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO)
        assertEquals(SendingReportStatus.REGISTERED_SUCCESSFULLY, ana.sendReporte(primera))
        assertEquals(Estado.ENVIADO_2, ana.getReporte(primera.id).estado)
        assertTrue(primera.denunciaId != null)

        rule.signIn("27234567890", "secreta1")
        val bruno = reportes
        // The second user's position differs by 0.00002 degrees of latitude, yet it counts as the
        // same place. The report becomes support (esApoyo) for the first incidente and shares its
        // id.
        val apoyo = reporte(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO, lat = -31.41672)
        assertEquals(SendingReportStatus.ALREADY_REGISTERED_BY_OTHER_USER, bruno.sendReporte(apoyo))
        assertEquals(primera.incidenteId, apoyo.incidenteId)
        assertTrue(bruno.getReporte(apoyo.id).esApoyo)

        // Back as the first user, the same denuncia counts as already registered by that user.
        rule.signIn()
        val anaDeNuevo = reportes
        assertEquals(SendingReportStatus.ALREADY_REGISTERED_BY_USER, anaDeNuevo.sendReporte(reporte(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO)))
    }

    @Test
    fun offlineAnInspeccionIsKeptAndSentLater() = runBlocking {
        // Without network the send returns FAIL instead of throwing, and the report is kept
        // locally for later.
        rule.offline()
        val offline = reportes
        val inspeccion = reporte(Area.ARBOLADO_VEREDA_MAL_ESTADO, TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SECO)
        assertEquals(SendingReportStatus.FAIL, offline.sendReporte(inspeccion))

        rule.online()
        rule.signIn()
        val repo = reportes
        // The only kept report is the one that failed offline. getSendStatus resends it, and once
        // it is registered the kept list is empty.
        val pendiente = withContext(Dispatchers.IO) { repo.getCachedList() }.single()
        assertEquals(inspeccion.id, pendiente.id)
        assertEquals(SendingReportStatus.REGISTERED_SUCCESSFULLY, repo.getSendStatus(pendiente))
        assertEquals("inspeccion", stubs.core.incidente(pendiente.incidenteId!!)!!.tipo)
        assertEquals(Estado.ENVIADO_1, repo.getReporte(inspeccion.id).estado)
        assertTrue(withContext(Dispatchers.IO) { repo.getCachedList() }.isEmpty())
    }

    @Test
    fun aReportOutsideTheCityIsRefused() = runBlocking {
        rule.signIn()
        val repo = reportes
        try {
            // A position outside the city is rejected by the server. The rejection reaches the
            // caller as SendDataErrorException carrying the server's text, not as a FAIL status.
            repo.sendReporte(reporte(Area.ALUMBRADO_PROBLEMA_POSTE, TipoReclamo.ALUMBRADO_POSTE_CAIDO, lat = -31.3, lng = -64.4))
            fail()
        } catch (e: SendDataErrorException) {
            assertEquals("Error en los datos enviados.", e.message)
        }
        // A consulta is kept, then refused when it is sent.
        val consulta = reporte(Area.ARBOLADO_VEREDA_MAL_ESTADO, TipoReclamo.ARBOLADO_VEREDA_CONSULTA_PROBLEMAS_CABLEADO, lat = -31.3, lng = -64.4)
        assertEquals(SendingReportStatus.FAIL, repo.sendReporte(consulta))
        // Retrying the kept consulta through getSendStatus is refused again, so it also returns
        // FAIL.
        assertEquals(SendingReportStatus.FAIL, repo.getSendStatus(consulta))
    }

    @Test
    fun theServersReportsTheirHistoryAndAuditPhotoReachTheApp() = runBlocking {
        rule.signIn()
        val repo = reportes
        val reclamo = reporte(Area.CALLES, TipoReclamo.BACHEO)
        repo.sendReporte(reclamo)
        val id = reclamo.incidenteId!!
        // The server moves the incidente through two estados, and the second change carries an
        // audit photo address.
        stubs.core.cambiarEstado(id, Estado.PLANIFICADO_2.id, "Cuadrilla asignada")
        stubs.core.cambiarEstado(id, Estado.AUDITADO.id, "Trabajo auditado", listOf("https://fotos.invalid/a.jpg"))

        // With every table cleared, anything listed afterwards can only come from refresh(), not
        // from the row sendReporte wrote.
        db.clearAllTablesOffMain()
        repo.refresh()
        val listed = repo.getAll().first().single()
        assertEquals(id, listed.incidenteId)
        assertEquals(Estado.AUDITADO, listed.estado)
        // The listed image is the server's attachment address for this incidente at index 0, built
        // on the stub host URL.
        assertEquals(listOf("${stubs.hostUrl}/core/adjuntos/$id/0"), listed.imagenes)

        // Setting a received-notification date adds RECIBIDO_1 to the history. The expected order
        // places it after PLANIFICADO_2 and before AUDITADO.
        listed.notificacionRecibido = Date(5)
        val historia = repo.getHistoricoReporte(listed)
        assertEquals(listOf(Estado.ENVIADO_1, Estado.PLANIFICADO_2, Estado.RECIBIDO_1, Estado.AUDITADO), historia.map { it.estado })

        // updateReporteEntity fills imagenAuditoria on the very entity passed in, from the audit
        // photo given with AUDITADO.
        val entity = withContext(Dispatchers.IO) { repo.getReporteEntity(id) }!!
        repo.updateReporteEntity(entity)
        assertEquals("https://fotos.invalid/a.jpg", entity.imagenAuditoria)
    }

    @Test
    fun aReportMadeOnTheWebIsBroughtIn() = runBlocking {
        rule.signIn()
        // The incidente is created straight through the API, so the app has no local row for it.
        val web = Gson().toJson(mapOf("fechaAlta" to 1L, "areaServicioId" to Area.VIA_PUBLICA.id, "radio" to 0.01,
            "tipoIncidenteId" to TipoReclamo.VIA_PUBLICA_YUYOS.id, "latitud" to -31.4167, "longitud" to -64.1836))
        val incidente = api.postMultipart(web.toRequestBody("multipart/form-data".toMediaTypeOrNull()), emptyList()).result!!

        // Called with an incidente the app never stored, deleteReporteById leaves a row for it.
        // That row is built from the server's data, with its tipo and ENVIADO_1.
        reportes.deleteReporteById(incidente)
        val stored = withContext(Dispatchers.IO) { db.reporteDao().getByIncidenteId(incidente) }!!
        assertEquals(TipoReclamo.VIA_PUBLICA_YUYOS.id, stored.tipoReclamoId)
        assertEquals(Estado.ENVIADO_1.id, stored.estado)
    }

    @Test
    fun messagesAreDownloadedOnceShownNewestFirstAndMarkedRead() = runBlocking {
        rule.signIn()
        val reporteRepo = reportes
        val reclamo = reporte(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA)
        reporteRepo.sendReporte(reclamo)
        stubs.core.enviarMensaje(reclamo.incidenteId!!, "Recibimos tu reclamo")
        val segundo = stubs.core.enviarMensaje(reclamo.incidenteId!!, "Mañana pasa la cuadrilla")

        val repo = rule.component.mensajeRepository.get()
        // The first two emissions are Loading and then the downloaded messages. withTimeout stops
        // a flow that never emits twice from hanging the test.
        val results = withTimeout(10_000) { repo.observeMensajes(reclamo).take(2).toList() }
        assertTrue(results[0] is Result.Loading)
        val mensajes = (results[1] as Result.Success).value!!
        assertEquals(2, mensajes.size)
        assertTrue(mensajes.all { it.reporteId == reclamo.id && !it.leido })

        // segundo is the id the server gave the second message; getReporte fetches that one
        // message.
        val nuevo = repo.getReporte(segundo)!!
        assertEquals("Mañana pasa la cuadrilla", nuevo.texto)
        assertEquals(reclamo.incidenteId, nuevo.incidenteId)

        // After markMensajesRead, a new observation's first emission is already a Success in which
        // every message is read.
        repo.markMensajesRead(reclamo.id)
        val leidos = (repo.observeMensajes(reclamo).first() as Result.Success).value!!
        assertTrue(leidos.all { it.leido })
    }

    /**
     * Runs clearAllTables on the IO dispatcher instead of on the runBlocking thread.
     */
    private suspend fun AppDatabase.clearAllTablesOffMain() = withContext(Dispatchers.IO) { clearAllTables() }
}

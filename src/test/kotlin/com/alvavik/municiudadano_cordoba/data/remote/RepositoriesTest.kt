/*
 * Checks the other repositories against the stub servers. Barrios are found by position, and
 * collection areas, points and green spaces are looked up around a position. It also covers
 * parcels from the map API, ratings, the stored user, and the error each repository gives offline.
 * Two tests point a newly built AppComponentImpl at a local MockWebServer through the
 * ApiHost.PROPERTY system property, to serve success bodies without a result field. Repositories
 * built directly on that client share the rule's database.
 */
package com.alvavik.municiudadano_cordoba.data.remote

import app.di.AppComponentImpl
import app.notifications.Result
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity
import com.alvavik.municiudadano_cordoba.data.remote.dto.ReclamoDTO
import com.alvavik.municiudadano_cordoba.data.repository.CalificacionRepoImpl
import com.alvavik.municiudadano_cordoba.data.repository.MensajeRepoImpl
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.Barrio
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.domain.model.Usuario
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import com.google.gson.Gson
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule

/** The repositories' remote and local paths against the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    @get:Rule val rule = AppRule()
    private val component get() = rule.component
    private val api get() = component.authApiService.get()

    @Test
    fun barriosAreDownloadedAndFoundByPosition() = runBlocking {
        rule.signIn()
        // getBarrioAt answers from the data refreshData downloaded; a position inside neither
        // barrio gives null.
        val repo = component.barrioRepository.get() // BarrioRepoImpl (provider 22)
        repo.refreshData()
        assertEquals(Barrio(1, "Centro"), repo.getBarrioAt(-31.4167, -64.1836))
        assertEquals(Barrio(2, "Nueva Córdoba"), repo.getBarrioAt(-31.4280, -64.1850))
        assertNull(repo.getBarrioAt(-31.3000, -64.3000))
    }

    @Test
    fun collectionAreasPointsAndGreenSpacesAroundAPosition() = runBlocking {
        rule.signIn()
        val repo = component.identificadorRepository.get()
        // FRACCION_HUMEDA has an area at this spot whose first turno is PUNTUAL, while VOLUMINOSOS
        // has none and gives null rather than an error.
        val area = repo.getCollectionArea(-31.4167, -64.1836, AreaRecoleccion.TipoServicio.FRACCION_HUMEDA)!!
        assertEquals(11L, area.id)
        assertEquals(AreaRecoleccion.Modalidad.PUNTUAL, area.turnos[0].modalidadRecoleccion)
        assertNull(repo.getCollectionArea(-31.4167, -64.1836, AreaRecoleccion.TipoServicio.VOLUMINOSOS))

        // getPoints with 1 here gives two points in the server's order, the first under
        // MUNICIPALIDAD_CBA. With 11 at another position it gives exactly one point, under the
        // province.
        val luminarias = repo.getPoints(1, -31.4167, -64.1836)
        assertEquals(listOf(7001L, 7002L), luminarias.map { it.id })
        assertEquals(Point.Responsable.MUNICIPALIDAD_CBA, luminarias[0].responsable)
        // Latitude is a Double, so it is compared with a tolerance.
        assertEquals(-31.4168, luminarias[0].latitud, 1e-9)
        assertEquals(Point.Responsable.GOBIERNO_DE_LA_PROVINCIA_DE_CORDOBA, repo.getPoints(11, -31.4290, -64.1820).single().responsable)

        val plazas = repo.getGreenSpaces(-31.4167, -64.1836)
        // single fails unless exactly one green space has id 301, and its feature must carry a
        // parsed geometry.
        val sanMartin = plazas.single { it.id == 301L }
        assertEquals("Plaza San Martín", sanMartin.descripcionEspacioVerde)
        assertNotNull(sanMartin.feature!!.geometry())
    }

    @Test
    fun parcelsNearAPositionComeFromTheMapApi() = runBlocking {
        // No sign-in happens first. Accounts are sorted because the order is not checked, and the
        // geometry arrives as WKT text.
        val parcelas = component.parcelaRepository.get().getParcelas(-31.4152, -64.1857)
        assertEquals(listOf(110100000001L, 110100000002L), parcelas.map { it.cuenta }.sorted())
        assertTrue(parcelas[0].geometria.startsWith("MULTIPOLYGON ((("))
    }

    @Test
    fun aRatingIsStoredAndKnownOnceTheServerHasIt() = runBlocking {
        rule.signIn()
        // The incidente is created straight through the API from a ReclamoDTO, so the rating
        // refers to a real incidente.
        val reclamo = ReclamoDTO(1L, 3, 7, "Luz apagada", -31.4167, -64.1836, null, "Colón 100", 1, 0.01)
        val incidente = api.postMultipart(Gson().toJson(reclamo).toRequestBody("multipart/form-data".toMediaTypeOrNull()), emptyList()).result!!
        val repo = component.calificacionRepository.get()
        // submitRating is visible locally through getRating, but fetchByReporte asks the server,
        // which has no rating yet and gives null.
        repo.submitRating(Calificacion(nivelSatisfaccion = 4, observaciones = "Rápido", incidenteId = incidente))

        assertEquals(4, repo.getRating(incidente)!!.nivelSatisfaccion)
        assertEquals("Rápido", repo.getRating(incidente)!!.observaciones)
        assertNull(repo.fetchByReporte(incidente))

        // Only after the rating is posted to the server does fetchByReporte return it, carrying
        // the server's id.
        val envio = """{"incidenteId":$incidente,"resuelto":true,"puntaje":4,"observaciones":"Rápido"}"""
        val calificacionId = api.sendCalificacion(envio.toRequestBody("multipart/form-data".toMediaTypeOrNull()), null).result!!
        assertEquals(calificacionId, repo.fetchByReporte(incidente)!!.serverId)
    }

    @Test
    fun aSuccessWithoutResultGivesNoRatingAndKeepsTheMessagesObserved() = runBlocking {
        rule.signIn()
        val db = component.database.get()
        // A local rating for incidente 5 exists, yet fetchByReporte on the result-less client
        // still gives null.
        component.calificacionRepository.get().submitRating(Calificacion(nivelSatisfaccion = 4, incidenteId = 5))
        // Two responses are queued, one for each call below. Both are success bodies without a
        // result field.
        MockWebServer().use { server ->
            repeat(2) { server.enqueue(MockResponse().setBody("""{"status":"ok"}""")) }
            // The property has to be set before AppComponentImpl is built, since the new
            // component's client is the one aimed at this server.
            System.setProperty(ApiHost.PROPERTY, server.url("/").toString())
            val sinResultado = AppComponentImpl(ApplicationContextModule(rule.app)).authApiService.get()

            assertNull(CalificacionRepoImpl(sinResultado, db).fetchByReporte(5))
            val reporte = Reporte(id = 9, incidenteId = 5, direccion = null, latitud = -31.4, longitud = -64.2,
                area = Area.CALLES, tipoReclamo = TipoReclamo.BACHEO, imagenes = null)
            // With no result in the body, the message flow still emits a second time, as a Success
            // with an empty list.
            val results = withTimeout(10_000) { MensajeRepoImpl(sinResultado, db).observeMensajes(reporte).take(2).toList() }
            assertTrue((results[1] as Result.Success).value!!.isEmpty())
        }
    }

    @Test
    fun theSignedInUserIsSavedAndRead() = runBlocking {
        // Before any sign-in, which stores the user it signs in.
        val repo = component.usuarioRepository.get()
        // With no user saved, getUsuario gives null. After saving, the returned Usuario carries
        // the three strings but not the entity's numeric id.
        assertNull(repo.getUsuario())
        repo.saveUsuario(UsuarioEntity(1, "Ana", "Pérez", "12345678"))
        assertEquals(Usuario("Ana", "Pérez", "12345678"), repo.getUsuario())
    }

    @Test
    fun withoutNetworkTheRepositoriesGiveTheirErrors() = runBlocking {
        rule.signIn()
        // Offline, each repository fails its own way. Parcels and collection areas throw
        // InternetException, points come back as an empty list, and the barrio refresh throws
        // GetDataErrorException.
        rule.offline()
        try {
            component.parcelaRepository.get().getParcelas(-31.4152, -64.1857); fail()
        } catch (e: InternetException) { }
        try {
            component.identificadorRepository.get().getCollectionArea(-31.4, -64.1, AreaRecoleccion.TipoServicio.FRACCION_SECA); fail()
        } catch (e: InternetException) { }
        assertEquals(emptyList<Point>(), component.identificadorRepository.get().getPoints(1, -31.4167, -64.1836))
        try {
            component.barrioRepository.get().refreshData(); fail()
        } catch (e: GetDataErrorException) { }
    }
}

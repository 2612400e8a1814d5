/*
 * UI tests for following one's reports, built on ReportScreensTest, which supplies rule, nav,
 * activity and the helpers start, historial, screen, shown and waitFor. Each test first creates
 * reports on the server with rule.enviado, which returns the incidente id. It then changes their
 * estados or adds messages before calling start(), so the screens load that data. Screens load
 * asynchronously, so assertions wait through waitFor, and rule.idle runs after clicks and
 * navigation. Detail and message screens take the local row id found with rule.localId, not the
 * incidente id.
 */
package com.alvavik.municiudadano_cordoba.presentation

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavOptions
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.databinding.DataBindingUtil
import app.databinding.AbstractReporteDetailBinding
import app.databinding.ListItemHistoricoBinding
import app.databinding.BaseMensajeBinding
import app.databinding.BaseMensajesBinding
import app.databinding.BaseReporteItemBinding
import app.databinding.ListItemHistoricoBindingImpl
import app.databinding.FilterDialogBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.image.ImageFragment
import com.alvavik.municiudadano_cordoba.presentation.reporte_detail.ReporteDetailFragment
import com.google.gson.Gson
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Following one's reports: the history with its filter and search, the detail, messages, photos, report solved. */
@RunWith(RobolectricTestRunner::class)
class FollowReportsTest : ReportScreensTest() {
    @Test
    fun theHistoryListsTheReportsAndFiltersThemByEstado() {
        // Three reports at different latitudes are created: one left as sent, one moved to
        // PLANIFICADO_1 and one to EMPLAZADO_1.
        rule.enviado(Area.ALUMBRADO_PROBLEMA_LUMINARIA, TipoReclamo.ALUMBRADO_LAMPARA_APAGADO, "Bv. San Juan 500", -31.412)
        val planificado = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.414)
        rule.servers.core.cambiarEstado(planificado, Estado.PLANIFICADO_1.id)
        val emplazado = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.416)
        rule.servers.core.cambiarEstado(emplazado, Estado.EMPLAZADO_1.id)
        start()

        val binding = historial()
        waitFor("three reports") { binding.recyclerView.adapter!!.itemCount == 3 }
        assertFalse(binding.tvEmptyMessage.visibility == View.VISIBLE)

        binding.fabFilter.performClick()
        rule.idle()
        assertEquals(R.id.filtersDialogFragment, nav.currentDestination!!.id)
        // The third filter button keeps both the planificado and the emplazado report, so
        // EMPLAZADO_1 falls under the same filter as PLANIFICADO_1.
        screen<FilterDialogBinding>().thirdButton.performClick()
        waitFor("the planned ones") { binding.recyclerView.childCount == 2 }
        // Choosing a filter also closes the dialog, and the history is the current destination
        // again.
        waitFor("the dialog closed") { nav.currentDestination!!.id == R.id.reporteHistorialFragment }
        assertEquals(setOf("Av. Colón 1200", "Plaza España"), binding.recyclerView.direcciones().toSet())

        // The filter opens on the estado chosen; "Calificados" has none.
        binding.fabFilter.performClick()
        rule.idle()
        // The reopened dialog gets the estado chosen before as its estadoId argument.
        assertEquals(Estado.PLANIFICADO_1.id, nav.currentBackStackEntry!!.arguments!!.getInt("estadoId"))
        screen<FilterDialogBinding>().fifthButton.performClick()
        waitFor("the empty message") { binding.tvEmptyMessage.visibility == View.VISIBLE }
        assertEquals(0, binding.recyclerView.childCount)
        // The empty message is the empty_list_requerimientos string with the chosen estado's name
        // inserted.
        assertEquals(activity.getString(R.string.empty_list_requerimientos, activity.getString(Estado.CALIFICADO.nombre)),
            binding.tvEmptyMessage.text.toString())
    }

    @Test
    fun theSearchIgnoresCaseAndAccents() {
        rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Vélez Sársfield 300", -31.412)
        val otro = rule.enviado(Area.ALUMBRADO_PROBLEMA_LUMINARIA, TipoReclamo.ALUMBRADO_LAMPARA_APAGADO, "Bv. San Juan 500", -31.414)
        start()
        val binding = historial()
        waitFor("two reports") { binding.recyclerView.childCount == 2 }

        // A lowercase query without accents and an uppercase one with accents and a partial second
        // word both find only the same row.
        for (query in listOf("velez", "VÉLEZ sárs")) {
            binding.etBuscador.setText(query)
            waitFor("one match for $query") { binding.recyclerView.childCount == 1 }
            assertEquals(listOf("Av. Vélez Sársfield 300"), binding.recyclerView.direcciones())
        }
        // Searching by the report's incidente number also finds it.
        binding.etBuscador.setText(otro.toString())
        waitFor("the number's match") { binding.recyclerView.direcciones() == listOf("Bv. San Juan 500") }

        // A query matching nothing empties the list and shows the empty message.
        binding.etBuscador.setText("calle que no está")
        waitFor("no match") { binding.recyclerView.childCount == 0 }
        assertEquals(View.VISIBLE, binding.tvEmptyMessage.visibility)
    }

    @Test
    fun aRowOpensTheDetailWithPhotosAndHistoryAndAPhotoOpensTheViewer() {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        rule.servers.core.cambiarEstado(id, Estado.REPARADO_1.id, "Bache reparado")
        // The audit photo given to the server is the report's own attachment address. The carousel
        // therefore holds that URL twice, once for the report photo and once for the audit photo.
        rule.servers.core.cambiarEstado(id, Estado.AUDITADO.id, "Trabajo auditado", listOf("${rule.servers.hostUrl}/core/adjuntos/$id/0"))
        start()
        val binding = historial()
        waitFor("the report") { binding.recyclerView.childCount == 1 }

        binding.recyclerView.getChildAt(0).performClick()
        rule.idle()
        assertEquals(R.id.reporteDetail, nav.currentDestination!!.id)
        assertEquals(rule.localId(id), nav.currentBackStackEntry!!.arguments!!.getLong("reporteId"))
        val detail = shown<ReporteDetailFragment>()
        val detalle = screen<AbstractReporteDetailBinding>()
        val historia = detalle.rvReportes
        waitFor("three history entries") { historia.childCount == 3 }
        // History titles come in order: the received entry first, then the text given with each
        // estado change.
        assertEquals(listOf("Requerimiento recibido", "Bache reparado", "Trabajo auditado"),
            historia.rows().map { DataBindingUtil.getBinding<ListItemHistoricoBinding>(it)!!.tvTitle.text.toString() })
        val carousel = detalle.carousel
        assertEquals(2, carousel.pageCount)
        assertEquals(listOf("${rule.servers.hostUrl}/core/adjuntos/$id/0", "${rule.servers.hostUrl}/core/adjuntos/$id/0"),
            detail.viewModel.imagenes.value)

        // The carousel's first child is its ViewPager. Clicking the first page opens the image
        // viewer on that URL, and imageLeft goes back to the detail.
        val pager = carousel.getChildAt(0) as ViewPager
        waitFor("the first photo") { pager.childCount > 0 }
        pager.getChildAt(0).performClick()
        rule.idle()
        assertEquals(R.id.imageFragment, nav.currentDestination!!.id)
        assertEquals("${rule.servers.hostUrl}/core/adjuntos/$id/0", shown<ImageFragment>().binding.imageUrl)
        shown<ImageFragment>().binding.imageLeft.performClick()
        rule.idle()
        assertEquals(R.id.reporteDetail, nav.currentDestination!!.id)
    }

    @Test
    fun aReportWithoutAnAuditPhotoShowsOnlyItsOwnPhoto() {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        // An AUDITADO change without photos leaves only the report's own photo, so the carousel
        // has a single page.
        rule.servers.core.cambiarEstado(id, Estado.AUDITADO.id, "Trabajo auditado")
        start()
        nav.navigate(R.id.reporteDetail, bundleOf("reporteId" to rule.localId(id)))
        val carousel = screen<AbstractReporteDetailBinding>().carousel
        // The page count is read only after imagenes is set and the rule has idled once more.
        waitFor("the photos") { shown<ReporteDetailFragment>().viewModel.imagenes.value != null }
        rule.idle()
        assertEquals(listOf("${rule.servers.hostUrl}/core/adjuntos/$id/0"), shown<ReporteDetailFragment>().viewModel.imagenes.value)
        assertEquals(1, carousel.pageCount)
    }

    /**
     * Opens a report's detail and waits until the history has more than one row and the view model
     * has stopped loading. It then tells, for each row, whether its Calificar group is visible.
     */
    private fun calificarShown(incidenteId: Long): List<Boolean> {
        nav.navigate(R.id.reporteDetail, bundleOf("reporteId" to rule.localId(incidenteId)))
        rule.idle()
        val historia = screen<AbstractReporteDetailBinding>().rvReportes
        waitFor("the history") { historia.childCount > 1 && !shown<ReporteDetailFragment>().viewModel.loading.value }
        rule.idle()
        return historia.rows().map { DataBindingUtil.getBinding<ListItemHistoricoBindingImpl>(it)!!.groupCalificar.visibility == View.VISIBLE }
    }

    @Test
    fun calificarIsOfferedOnASolvedReportUntilItIsRated() {
        val reparado = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        rule.servers.core.cambiarEstado(reparado, Estado.REPARADO_1.id, "Bache reparado")
        val calificado = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.414)
        rule.servers.core.cambiarEstado(calificado, Estado.REPARADO_1.id, "Plaza limpia")
        runBlocking {
            // A rating sent straight through the API before start makes this report count as
            // rated.
            val datos = Gson().toJson(mapOf("incidenteId" to calificado, "puntaje" to 4))
            rule.component.authApiService.get().sendCalificacion(datos.toRequestBody("multipart/form-data".toMediaType()), null)
        }
        start()

        // The repaired but unrated report offers Calificar on its second history row only, while
        // the rated one offers it on no row.
        assertEquals(listOf(false, true), calificarShown(reparado))
        rule.back()
        assertEquals(listOf(false, false, false), calificarShown(calificado))
    }

    @Test
    fun theMessagesOfAReportAreShownAndMarkedRead() {
        val id = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.412)
        rule.servers.core.enviarMensaje(id, "Recibimos tu reclamo")
        rule.servers.core.enviarMensaje(id, "Mañana pasa la cuadrilla")
        start()
        val binding = historial()
        waitFor("the report") { binding.recyclerView.childCount == 1 }

        // iconTwo on a history row opens that report's messages.
        DataBindingUtil.getBinding<BaseReporteItemBinding>(binding.recyclerView.getChildAt(0))!!.iconTwo.performClick()
        rule.idle()
        assertEquals(R.id.mensajesFragment, nav.currentDestination!!.id)
        val lista = screen<BaseMensajesBinding>().messageList
        waitFor("two messages") { lista.childCount == 2 }
        assertEquals(setOf("Recibimos tu reclamo", "Mañana pasa la cuadrilla"),
            lista.rows().map { DataBindingUtil.getBinding<BaseMensajeBinding>(it)!!.bodyText.text.toString() }.toSet())
        // Reads the report's stored messages from the database. Merely opening the screen must end
        // with both marked read.
        val guardados = { runBlocking { rule.component.database.get().mensajeDao().observeByReporteId(rule.localId(id)).first() } }
        waitFor("both read") { guardados().size == 2 && guardados().all { it.leido } }

        rule.back()
        assertEquals(R.id.reporteHistorialFragment, nav.currentDestination!!.id)
    }

    @Test
    fun afterTheTokensExpireTwoScreensMakeOneRefreshAndBothLoad() {
        val mensajes = listOf(
            rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.412) to "Recibimos tu reclamo",
            rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.414) to "Mañana pasa la cuadrilla")
        mensajes.forEach { (id, texto) -> rule.servers.core.enviarMensaje(id, texto) }
        start()
        // Sessions are expired only after start, so the message screens opened below each need a
        // valid token again.
        rule.servers.core.expirarSesiones()
        rule.component.securePreferences.get().sharedPreferences.edit().putLong("EXPIRATION_TIME_TOKEN", 0L).commit()

        for ((id, texto) in mensajes) {
            nav.navigate(R.id.mensajesFragment, bundleOf("reporteId" to rule.localId(id)))
            val lista = screen<BaseMensajesBinding>().messageList
            waitFor(texto) { lista.childCount == 1 }
            assertEquals(texto, DataBindingUtil.getBinding<BaseMensajeBinding>(lista.getChildAt(0))!!.bodyText.text.toString())
            rule.back()
        }
        // Both screens loaded their message, yet the server counts a single refresh. The second
        // screen therefore used the token the first refresh obtained.
        assertEquals(1, rule.servers.core.refrescos)
    }

    @Test
    fun messagesThatCannotBeFetchedShowAToast() {
        val id = rule.enviado(Area.PLAZAS, TipoReclamo.PLAZA_LIMPIEZA, "Plaza España", -31.412)
        start()
        // Closing the servers after start makes the message download fail, which the screen shows
        // as a toast.
        rule.servers.close()
        nav.navigate(R.id.mensajesFragment, bundleOf("reporteId" to rule.localId(id)))
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Error al recuperar las notificaciones", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backFromDetailReturnsWhereTheUserCameFrom() {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        start()
        // With homeFragment added through withDestinations, back from a detail opened from the
        // history returns to the history.
        rule.withDestinations(R.id.homeFragment)
        val binding = historial()
        waitFor("the report") { binding.recyclerView.childCount == 1 }
        binding.recyclerView.getChildAt(0).performClick()
        rule.idle()
        assertEquals(R.id.reporteDetail, nav.currentDestination!!.id)
        rule.back()
        assertEquals(R.id.reporteHistorialFragment, nav.currentDestination!!.id)

        // Opened from a notification, with neither home nor the history behind it: back goes home.
        nav.navigate(R.id.reporteDetail, bundleOf("reporteId" to rule.localId(id)),
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        rule.idle()
        rule.back()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
        assertEquals(listOf(R.id.nav_graph, R.id.homeFragment), nav.currentBackStack.value.map { it.destination.id })
    }

    @Test
    fun theReportSolvedScreenLeadsToTheHomePortal() {
        val id = rule.enviado(Area.CALLES, TipoReclamo.BACHEO, "Av. Colón 1200", -31.412)
        start()
        rule.withDestinations(R.id.homeFragment)
        nav.navigate(R.id.reporteCumplidoFragment, bundleOf("reporteId" to rule.localId(id)))
        rule.idle()
        // The report-solved screen turns the status bar blue, and its portal button leads to home.
        assertEquals(activity.getColor(R.color.blue), activity.window.statusBarColor)
        shown<Fragment>().requireView().findViewById<View>(R.id.btnPortal)!!.performClick()
        rule.idle()
        assertEquals(R.id.homeFragment, nav.currentDestination!!.id)
    }

    @Test
    fun aMessageTheServerDoesNotHaveIsToldApartFromALostConnection() = runBlocking {
        val mensajes = rule.component.mensajeRepository.get()
        // A message id the server lacks fails with the retrieval text. Once the servers are
        // closed, the same call fails with the connection text instead.
        val noExiste = runCatching { mensajes.getReporte(999) }.exceptionOrNull()!!
        assertEquals("Error al recuperar el mensaje", noExiste.message)
        rule.servers.close()
        val sinRed = runCatching { mensajes.getReporte(999) }.exceptionOrNull()!!
        assertEquals("Se detectaron problemas en la conexión de datos", sinRed.message)
    }
}

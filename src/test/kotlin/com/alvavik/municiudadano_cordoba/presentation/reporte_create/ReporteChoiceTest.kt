package com.alvavik.municiudadano_cordoba.presentation.reporte_create

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import app.complaints.catalog.ComplaintTypeResolver
import app.complaints.catalog.SubAreaResolver
import app.di.CreateReporteAction
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.MainActivity
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.dialogs.InfoMotivoDialog
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate1Fragment
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule

/** Steps 1, 2, 3, 8 and 9 of the report wizard and the motive dialog, as MainActivity hosts them. */
@RunWith(RobolectricTestRunner::class)
class ReporteChoiceTest {
    @get:Rule
    val rule = AppRule()

    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    private fun openWizard() {
        activity = rule.launch()
        nav = rule.nav(activity)
        nav.navigate(CreateReporteAction())
        rule.idle()
    }

    private fun screen(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.last()

    private val shared: ReporteCreateViewModel
        get() = ViewModelProvider(nav.getBackStackEntry(R.id.create_reporte))[ReporteCreateViewModel::class.java]

    private fun text(res: Int) = HtmlCompat.fromHtml(activity.getString(res), HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    private fun find(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the card (or list row, scrolled to) that shows [res], as the user does. */
    private fun tap(res: Int) {
        var view: View? = find(screen().requireView(), text(res))
        val list = all(screen().requireView()).filterIsInstance<RecyclerView>().singleOrNull()
        var position = 0
        while (view == null && list != null && position < list.adapter!!.itemCount) {
            list.scrollToPosition(position++)
            rule.idle()
            view = find(screen().requireView(), text(res))
        }
        assertNotNull("no ${text(res)} on ${nav.currentDestination}", view)
        while (!view!!.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        rule.idle()
    }

    /** The screen's list holds [names] (resources), in order: as many rows as names, the first ones on screen. */
    private fun lists(names: List<Int>) {
        val list = all(screen().requireView()).filterIsInstance<RecyclerView>().single()
        assertEquals(names.size, list.adapter!!.itemCount)
        val shown = (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
            .filter { t -> names.any { text(it) == t } }
        assertTrue(shown.isNotEmpty())
        assertEquals(names.take(shown.size).map { text(it) }, shown)
    }

    private fun shows(res: Int) = assertTrue(text(res), texts(screen().requireView()).contains(text(res)))

    private fun at(destination: Int) = assertEquals(activity.resources.getResourceEntryName(destination),
        activity.resources.getResourceEntryName(nav.currentDestination!!.id))

    private fun arg(key: String) = nav.currentBackStackEntry!!.arguments!!.get(key)

    private fun back() {
        nav.popBackStack()
        rule.idle()
    }

    @Test
    fun eachAreaCardReachesItsStepWithTheAreaKept() {
        openWizard()
        at(R.id.reporteCreate1)
        for ((card, area) in listOf(R.string.card_baldios to Area.BALDIOS, R.string.card_plazas to Area.PLAZAS,
            R.string.card_calles to Area.CALLES, R.string.card_via_publica to Area.VIA_PUBLICA)) {
            tap(card)
            at(R.id.reporteCreate3)
            assertEquals(area, arg("area"))
            assertEquals(area, shared.area)
            back()
        }
        // CALLES also chooses its complaint type.
        assertEquals(TipoReclamo.BACHEO, shared.tipoReclamo)
        for ((card, area) in listOf(R.string.card_alumbrado to Area.ALUMBRADO_GENERAL,
            R.string.card_cloacas to Area.CLOACAS_GENERAL, R.string.card_semaforos to Area.SEMAFOROS_GENERAL)) {
            tap(card)
            at(R.id.reporteCreate2)
            assertEquals(area, arg("area"))
            assertEquals(area, shared.area)
            back()
        }
    }

    @Test
    fun subAreasListTheCatalogueAndEachKindReachesItsStep() {
        openWizard()
        tap(R.string.card_alumbrado)
        shows(R.string.titulo_seleccion_motivo)
        val alumbrado = SubAreaResolver().getSubAreas(Area.ALUMBRADO_GENERAL)
        lists(alumbrado.map { it.nombre })
        assertEquals(5, alumbrado.size)
        tap(Area.ALUMBRADO_PROBLEMA_LUMINARIA.nombre)
        at(R.id.reporteCreate3)
        assertEquals(Area.ALUMBRADO_PROBLEMA_LUMINARIA, arg("area"))
        lists(ComplaintTypeResolver().getTiposReclamo(Area.ALUMBRADO_PROBLEMA_LUMINARIA).map { it.nombre })
        back(); back()

        tap(R.string.card_cloacas)
        assertTrue(texts(screen().requireView()).contains(activity.getString(R.string.titulo_seleccion_tipo_reclamo_1, text(R.string.area_cloacas_titulo))))
        tap(Area.CLOACAS_PROBLEMA_TAPA.nombre)
        at(R.id.reporteCreate3)
        assertEquals(Area.CLOACAS_PROBLEMA_TAPA, shared.area)
        assertEquals(TipoReclamo.CLOACAS_FALTANTE_TAPA, shared.tipoReclamo)
        back(); back()

        tap(R.string.card_semaforos)
        tap(Area.SEMAFOROS_LUZ_APAGADA.nombre)
        at(R.id.reporteCreate9)
        assertEquals(Area.SEMAFOROS_LUZ_APAGADA, arg("area"))
        assertEquals(TipoReclamo.DESCONOCIDO, arg("tipoReclamo"))
        shows(R.string.semaforo_pregunta_titulo_1)
    }

    @Test
    fun complaintTypesReachStepEightTheirOwnListAndStepNine() {
        openWizard()
        tap(R.string.card_baldios)
        lists(listOf(TipoReclamo.BALDIO_MANTENIMIENTO, TipoReclamo.BALDIO_CERRAMIENTO).map { it.nombre })
        tap(TipoReclamo.BALDIO_MANTENIMIENTO.nombre)
        at(R.id.reporteCreate8)
        assertEquals(TipoReclamo.BALDIO_MANTENIMIENTO, arg("tipoReclamo"))
        assertEquals(TipoReclamo.BALDIO_MANTENIMIENTO, shared.tipoReclamo)
        shows(R.string.confirmacion_motivo_baldios_1)
        back(); back()

        // A type that opens step 3 again, for another area: its own list and title.
        tap(R.string.card_plazas)
        tap(TipoReclamo.ALUMBRADO_PLAZAS_TEMP.nombre)
        at(R.id.reporteCreate3)
        assertEquals(Area.ALUMBRADO_PLAZA, arg("area"))
        assertEquals(Area.ALUMBRADO_PLAZA, shared.area)
        assertEquals(TipoReclamo.ALUMBRADO_PLAZAS_TEMP, shared.tipoReclamo)
        lists(ComplaintTypeResolver().getTiposReclamo(Area.ALUMBRADO_PLAZA).map { it.nombre })

        // The arbolado branch of step 1 asks where the tree is (step 9), then step 3 lists the tree
        // problems and the poda type asks again in step 9.
        back(); back()
        ViewModelProvider(screen() as ReporteCreate1Fragment)[ReporteCreate1ViewModel::class.java].onAreaSelected(Area.ARBOLADO_GENERAL)
        rule.idle()
        at(R.id.reporteCreate9)
        assertEquals(Area.ARBOLADO_GENERAL, arg("area"))
        shows(R.string.arbolado_pregunta_titulo_1)
        tap(R.string.opcion_arbolado_vereda)
        at(R.id.reporteCreate3)
        assertEquals(Area.ARBOLADO_VEREDA_TEMP, arg("area"))
        tap(TipoReclamo.ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP.nombre)
        at(R.id.reporteCreate9)
        assertEquals(Area.ARBOLADO_PODA_RAMAS_TEMP, arg("area"))
        assertEquals(Area.ARBOLADO_PODA_RAMAS_TEMP, shared.area)
        shows(R.string.arbolado_pregunta_titulo_3)
        tap(R.string.opcion_ramas_bajas)
        at(R.id.reporteCreate9)
        assertEquals(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS, arg("area"))
        assertEquals(TipoReclamo.ARBOLADO_VEREDA_PODA_RAMAS_GENERAL_TEMP, arg("tipoReclamo"))
        assertEquals(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS, shared.area)
    }

    @Test
    fun stepEightYuyosOnAPlotOfLandBecomeABaldioReport() {
        openWizard()
        tap(R.string.card_via_publica)
        tap(TipoReclamo.VIA_PUBLICA_YUYOS.nombre)
        at(R.id.reporteCreate8)
        shows(R.string.confirmacion_motivo_yuyos)
        tap(R.string.opcion_yuyos_terreno)
        at(R.id.reporteCreate3)
        assertEquals(Area.BALDIOS, arg("area"))
        assertEquals(Area.BALDIOS, shared.area)
    }

    @Test
    fun motiveDialogShowsTheTextOfTheChosenArea() {
        openWizard()
        tap(R.string.card_plazas)
        tap(TipoReclamo.ALUMBRADO_PLAZAS_TEMP.nombre)
        nav.navigate(R.id.infoMotivoDialog)
        rule.idle()
        val dialog = screen() as InfoMotivoDialog
        assertEquals(text(R.string.alumbrado_plazas_titulo), dialog.binding.tvTitulo.text.toString())
        assertEquals(text(R.string.alumbrado_plazas_descripcion), dialog.binding.tvDescripcion.text.toString())
        assertFalse(dialog.isCancelable)
        dialog.binding.btnAceptar.performClick()
        rule.idle()
        at(R.id.reporteCreate3)

        shared.setArea(Area.CALLES)
        nav.navigate(R.id.infoMotivoDialog)
        rule.idle()
        assertEquals(text(R.string.calles_descripcion), (screen() as InfoMotivoDialog).binding.tvDescripcion.text.toString())
    }
}

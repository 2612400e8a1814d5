/*
 * These tests walk the report wizard's choice screens using WizardTest's helpers. openWizard
 * launches MainActivity and opens the create-report graph, tap presses what the user sees by its
 * text, at checks the current destination, arg reads the destination's navigation arguments, and
 * shared reads the graph-scoped ReporteCreateViewModel. Each choice is checked both ways: passed
 * on as a navigation argument and stored in the shared model, because later steps may read either.
 * back pops one destination, so each branch returns to the previous screen before the next choice
 * is tapped.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create

import androidx.lifecycle.ViewModelProvider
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Steps 1, 2, 3, 8 and 9 of the report wizard and the motive dialog, as MainActivity hosts them. */
@RunWith(RobolectricTestRunner::class)
class ReporteChoiceTest : WizardTest() {
    @Test
    fun eachAreaCardReachesItsStepWithTheAreaKept() {
        openWizard()
        at(R.id.reporteCreate1)
        // The first four cards go straight to step 3, the complaint-type list. The three cards in
        // the second loop go to step 2, the sub-area list, first. After every card, back() returns
        // to step 1.
        for ((card, area) in listOf(R.string.area_baldio_titulo to Area.BALDIOS, R.string.card_plazas to Area.PLAZAS,
            R.string.area_calles_titulo to Area.CALLES, R.string.area_via_publica_titulo to Area.VIA_PUBLICA)) {
            tap(card)
            at(R.id.reporteCreate3)
            assertEquals(area, arg("area"))
            // Tapping a later card does not clear tipoReclamo. VIA_PUBLICA comes after CALLES, yet
            // the check below the loop still finds CALLES's type.
            assertEquals(area, shared.area)
            back()
        }
        // CALLES also chooses its complaint type.
        assertEquals(TipoReclamo.BACHEO, shared.tipoReclamo)
        for ((card, area) in listOf(R.string.area_alumbrado_titulo to Area.ALUMBRADO_GENERAL,
            R.string.area_cloacas_titulo to Area.CLOACAS_GENERAL, R.string.area_semaforos_titulo to Area.SEMAFOROS_GENERAL)) {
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
        tap(R.string.area_alumbrado_titulo)
        shows(R.string.titulo_seleccion_motivo)
        // The expected rows come from the same SubAreaResolver catalogue the screen lists. The
        // count pins the catalogue's size for ALUMBRADO_GENERAL.
        val alumbrado = SubAreaResolver().getSubAreas(Area.ALUMBRADO_GENERAL)
        lists(alumbrado.map { it.nombre })
        assertEquals(5, alumbrado.size)
        // The sub-area row is found by its nombre, and the sub-area itself, not ALUMBRADO_GENERAL,
        // becomes the area argument of step 3.
        tap(Area.ALUMBRADO_PROBLEMA_LUMINARIA.nombre)
        at(R.id.reporteCreate3)
        assertEquals(Area.ALUMBRADO_PROBLEMA_LUMINARIA, arg("area"))
        lists(ComplaintTypeResolver().getTiposReclamo(Area.ALUMBRADO_PROBLEMA_LUMINARIA).map { it.nombre })
        // Two pops are needed: step 3 back to step 2, then step 2 back to step 1.
        back(); back()

        tap(R.string.area_cloacas_titulo)
        // The step-2 title for cloacas is a format string with the card's title put into it. It is
        // therefore built with getString and searched among all texts, rather than checked through
        // shows.
        assertTrue(texts(screen().requireView()).contains(activity.getString(R.string.titulo_seleccion_tipo_reclamo_1, text(R.string.area_cloacas_titulo))))
        tap(Area.CLOACAS_PROBLEMA_TAPA.nombre)
        at(R.id.reporteCreate3)
        assertEquals(Area.CLOACAS_PROBLEMA_TAPA, shared.area)
        // Choosing this sub-area also fixes the complaint type in the shared model, before step 3
        // is shown.
        assertEquals(TipoReclamo.CLOACAS_FALTANTE_TAPA, shared.tipoReclamo)
        back(); back()

        tap(R.string.area_semaforos_titulo)
        tap(Area.SEMAFOROS_LUZ_APAGADA.nombre)
        // Semáforos sub-areas skip the type list and go to step 9's question, with the type still
        // DESCONOCIDO.
        at(R.id.reporteCreate9)
        assertEquals(Area.SEMAFOROS_LUZ_APAGADA, arg("area"))
        assertEquals(TipoReclamo.DESCONOCIDO, arg("tipoReclamo"))
        shows(R.string.semaforo_pregunta_titulo_1)
    }

    @Test
    fun complaintTypesReachStepEightTheirOwnListAndStepNine() {
        openWizard()
        tap(R.string.area_baldio_titulo)
        // Baldíos lists exactly these two types, in this order.
        lists(listOf(TipoReclamo.BALDIO_MANTENIMIENTO, TipoReclamo.BALDIO_CERRAMIENTO).map { it.nombre })
        tap(TipoReclamo.BALDIO_MANTENIMIENTO.nombre)
        // This type opens the step-8 confirmation instead of the map.
        at(R.id.reporteCreate8)
        assertEquals(TipoReclamo.BALDIO_MANTENIMIENTO, arg("tipoReclamo"))
        assertEquals(TipoReclamo.BALDIO_MANTENIMIENTO, shared.tipoReclamo)
        shows(R.string.confirmacion_motivo_baldios_1)
        back(); back()

        // A type that opens step 3 again, for another area: its own list and title.
        tap(R.string.card_plazas)
        // The plazas lighting type switches the area to ALUMBRADO_PLAZA, so step 3 is shown again
        // with that area's catalogue list.
        tap(TipoReclamo.ALUMBRADO_PLAZAS_TEMP.nombre)
        at(R.id.reporteCreate3)
        assertEquals(Area.ALUMBRADO_PLAZA, arg("area"))
        assertEquals(Area.ALUMBRADO_PLAZA, shared.area)
        assertEquals(TipoReclamo.ALUMBRADO_PLAZAS_TEMP, shared.tipoReclamo)
        lists(ComplaintTypeResolver().getTiposReclamo(Area.ALUMBRADO_PLAZA).map { it.nombre })

        // The arbolado branch of step 1 asks where the tree is (step 9), then step 3 lists the tree
        // problems and the poda type asks again in step 9.
        back(); back()
        // No card is tapped here. onAreaSelected is called on step 1's fragment-scoped ViewModel,
        // and rule.idle lets the navigation it triggers run.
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
        // The poda type reopens step 9 with its own area. The answer to the question then replaces
        // that area, while the tipoReclamo argument keeps the poda type.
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
    fun stepEightYuyosOnAPlotOfLandBecomeABaldioReportAndOnTheSidewalkStayViaPublica() {
        openWizard()
        tap(R.string.area_via_publica_titulo)
        tap(TipoReclamo.VIA_PUBLICA_YUYOS.nombre)
        at(R.id.reporteCreate8)
        shows(R.string.confirmacion_motivo_yuyos)
        // On a plot of land the report becomes a baldío one: the area is switched and step 3 lists
        // its types.
        tap(R.string.opcion_yuyos_terreno)
        at(R.id.reporteCreate3)
        assertEquals(Area.BALDIOS, arg("area"))
        assertEquals(Area.BALDIOS, shared.area)

        // Back, the sidewalk card: the map step gets vía pública, whatever was chosen before.
        back()
        // The shared model still holds BALDIOS here; the sidewalk option sets VIA_PUBLICA again
        // before the map step.
        tap(R.string.opcion_yuyos_vereda)
        at(R.id.reporteCreate4)
        assertEquals(Area.VIA_PUBLICA, arg("area"))
        assertEquals(Area.VIA_PUBLICA, shared.area)
    }

    @Test
    fun aReReportGoesStraightToStepFiveWithItsPhoto() {
        // No openWizard here: the action carries a linked report id and an image path, which makes
        // the wizard start at step 5.
        activity = rule.launch()
        nav = rule.nav(activity)
        nav.navigate(CreateReporteAction(reporteAsociadoId = 42L, imagen = "/data/fotos/anterior.jpg"))
        rule.idle()
        at(R.id.reporteCreate5)
        assertEquals("/data/fotos/anterior.jpg", arg("imagen"))
        assertEquals(42L, shared.reporteAsociadoId)
    }

    @Test
    fun motiveDialogShowsTheTextOfTheChosenArea() {
        openWizard()
        tap(R.string.card_plazas)
        tap(TipoReclamo.ALUMBRADO_PLAZAS_TEMP.nombre)
        // The dialog is opened directly. Its texts come from the shared area that the previous tap
        // set to ALUMBRADO_PLAZA.
        nav.navigate(R.id.infoMotivoDialog)
        rule.idle()
        val dialog = screen() as InfoMotivoDialog
        assertEquals(text(R.string.alumbrado_plazas_titulo), dialog.binding.tvTitulo.text.toString())
        assertEquals(text(R.string.alumbrado_plazas_descripcion), dialog.binding.tvDescripcion.text.toString())
        // Since the dialog can't be cancelled, btnAceptar is the way out, and it returns to step
        // 3.
        assertFalse(dialog.isCancelable)
        dialog.binding.btnAceptar.performClick()
        rule.idle()
        at(R.id.reporteCreate3)

        // Changing only the shared area is enough to change the text of the next dialog shown.
        shared.setArea(Area.CALLES)
        nav.navigate(R.id.infoMotivoDialog)
        rule.idle()
        assertEquals(text(R.string.calles_descripcion), (screen() as InfoMotivoDialog).binding.tvDescripcion.text.toString())
    }
}

/*
 * These tests drive step 4 of the wizard, the map, and the arbolado and recolección screens that
 * also take a position. device() prepares a signed-in session with loaded barrios, grants the
 * location permissions, enables GPS with a last known fix, and sets the addresses the app's
 * Geocoder answers with. Step 4 places the report at the first fix and enables confirming only
 * after a second fix arrives through moveDevice. Results are read from the map's polygons, markers
 * and camera, the step-4 binding, the fragment's viewModel flows and the shared wizard model.
 * Asynchronous loads are awaited with waitFor polling a condition, never with fixed delays.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create

import android.Manifest
import android.app.Activity
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import app.databinding.ReporteCreate4Binding
import app.databinding.ReporteCreateBinding
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Locale

/**
 * Step 4 of the report wizard (the map) and the arbolado and recolección screens, with the map and
 * fused-location stand-ins, Robolectric's LocationManager and Geocoder, and the API stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class ReporteLocationTest : WizardTest() {

    /**
     * A getter, so every use asks the current application for its LocationManager.
     */
    private val locations get() = rule.app.getSystemService(LocationManager::class.java)

    // Inside parcel 110100000001 (stand-in map API), in barrio Centro.
    private val baldio = LatLng(-31.4152, -64.1857)

    /** Signed in with the data the sign-in loads (barrios), location allowed and the GPS at [at]. */
    private fun device(at: LatLng, vararg addresses: Address) {
        rule.signIn()
        rule.loadData()
        // Both fine and coarse permissions are granted, so the location code finds neither one
        // missing.
        shadowOf(rule.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, location(at))
        // Every Geocoder lookup on the app component's instance now answers with these addresses.
        // With no addresses given, the answer is an empty list, which is the unknown-address case.
        shadowOf(rule.component.geocoder.get()).setFromLocation(addresses.toList())
    }

    private fun location(at: LatLng) = Location(LocationManager.GPS_PROVIDER).apply {
        latitude = at.latitude
        longitude = at.longitude
        time = System.currentTimeMillis()
    }

    /**
     * Only street, number and coordinates are set. The tests expect step 4 to show the street and
     * number joined by one space.
     */
    private fun address(street: String, number: String, at: LatLng) = Address(Locale("es", "AR")).apply {
        thoroughfare = street
        subThoroughfare = number
        latitude = at.latitude
        longitude = at.longitude
    }

    /**
     * Getters, so each read follows whatever screen is on top. The binding is asserted non-null,
     * which fails if step 4 isn't shown.
     */
    private val map get() = (screen() as ReporteCreate4Fragment).mMap
    private val step4 get() = DataBindingUtil.getBinding<ReporteCreate4Binding>(screen().requireView())!!

    /** A second position fix: the first one placed the report, this one lets it be confirmed. */
    private fun moveDevice(at: LatLng) {
        shadowOf(locations).simulateLocation(location(at))
        // firstLocationFlow stays true until a fix after the first one arrives; waitFor polls
        // until it turns false.
        waitFor("the second fix") { !(screen() as ReporteCreate4Fragment).viewModel.firstLocationFlow.value }
        rule.idle()
    }

    @Test
    fun aPlaceInTheCityShowsItsAddressParcelsAndBarrioAndConfirmingCarriesThemToStepFive() {
        device(baldio, address("27 de Abril", "250", baldio))
        openWizard()
        tap(R.string.area_baldio_titulo)
        tap(TipoReclamo.BALDIO_MANTENIMIENTO.nombre)
        tap(R.string.opcion_si)
        at(R.id.reporteCreate4)
        // Answering yes on step 8 sends the map step the combined mantenimiento and cerramiento
        // type instead of the one tapped.
        assertEquals(TipoReclamo.BALDIO_MANTENIMIENTO_CERRAMIENTO, arg("tipoReclamo"))

        waitFor("the address") { step4.inputField.text.toString() == "27 de Abril 250" }
        // Parcel polygons carry their Parcela as tag, so the expected parcel is found by its
        // cuenta.
        waitFor("the parcels") { map.polygons.any { (it.tag as? Parcela)?.cuenta == 110100000001L } }
        // The parcel of the place is the selected one; the place is marked and the camera is there.
        val selected = map.polygons.single { it.fillColor == ReporteCreate4Fragment.SELECTED_FILL }
        assertEquals(110100000001L, (selected.tag as Parcela).cuenta)
        assertEquals(baldio, map.cameraPosition.target)
        // Only one fix has been seen so far, so confirming is still disabled.
        assertFalse(step4.secondButton.isEnabled)

        // The second fix is a little away from the first, yet the position carried forward below
        // is still the first one.
        moveDevice(LatLng(-31.4160, -64.1860))
        assertTrue(step4.secondButton.isEnabled)
        step4.secondButton.performClick()
        rule.idle()
        // The barrio is looked up after confirming, so it arrives later and is waited for.
        waitFor("the barrio") { shared.barrio != null }
        assertEquals("Centro", shared.barrio!!.descripcion)
        assertEquals(baldio, shared.position)
        assertEquals("27 de Abril 250", shared.direccion)
        assertTrue(shared.parcelas!!.any { it.cuenta == 110100000001L })
        // The position is also kept in the shared model's saved state under the key "position".
        assertEquals(baldio, shared.savedState.get<LatLng>("position"))
        at(R.id.reporteCreate5)
    }

    @Test
    fun aTypedAddressIsFoundAndAnUnknownOneIsToldSo() {
        val trejo = LatLng(-31.4260, -64.1870)
        device(baldio, address("27 de Abril", "250", baldio))
        openWizard()
        tap(R.string.area_calles_titulo)
        tap(TipoReclamo.CALLES_PAVIMENTADA_MAL_ESTADO.nombre)
        at(R.id.reporteCreate4)
        waitFor("the first place") { step4.inputField.text.toString() == "27 de Abril 250" }
        // From here on the Geocoder answers every lookup with the typed street, the forward search
        // included.
        shadowOf(rule.component.geocoder.get()).setFromLocation(listOf(address("Obispo Trejo", "400", trejo)))

        step4.inputField.setText("Obispo Trejo 400")
        // The search runs from the keyboard's search action, as when the user presses search.
        step4.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the address found") { (screen() as ReporteCreate4Fragment).position == trejo }
        assertEquals(trejo, map.cameraPosition.target)
        assertEquals("Obispo Trejo 400", step4.inputField.text.toString())

        // With an empty answer only a toast is shown, and the position found before is kept.
        shadowOf(rule.component.geocoder.get()).setFromLocation(emptyList())
        step4.inputField.setText("Calle Inexistente 1")
        step4.inputField.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("the not-found message") { ShadowToast.getTextOfLatestToast() == text(R.string.direccion_desconocida) }
        assertEquals(trejo, (screen() as ReporteCreate4Fragment).position)
    }

    @Test
    fun aPlaceOutsideTheCityIsRefusedAndAnEmptyAddressIsAsked() {
        val lejos = LatLng(-31.2000, -64.1800)
        device(lejos)
        openWizard()
        tap(R.string.area_calles_titulo)
        tap(TipoReclamo.CALLES_TIERRA_MAL_ESTADO.nombre)
        waitFor("the place") { (screen() as ReporteCreate4Fragment).position == lejos }
        // The second fix enables the button, so the clicks below reach the address and city
        // checks.
        moveDevice(LatLng(-31.2010, -64.1800))

        // No address known for the place: it must be written first.
        step4.secondButton.performClick()
        rule.idle()
        // The error sits on titleView, and typing any address clears it at once.
        assertEquals(text(R.string.direccion_desconocida), step4.titleView.error.toString())
        step4.inputField.setText("Ruta 9 km 700")
        assertNull(step4.titleView.error)

        step4.secondButton.performClick()
        // The place is outside the city, so the wizard stays on step 4 and the shared model gets
        // no position.
        untilShown(R.string.mensaje_ubicacion_invalida)
        at(R.id.reporteCreate4)
        assertNull(shared.position)
    }

    @Test
    fun greenSpacesAroundThePlaceAndTheOneThatHoldsItIsSelected() {
        val plaza = LatLng(-31.4170, -64.1838)
        device(plaza, address("27 de Abril", "200", plaza))
        openWizard()
        tap(R.string.card_plazas)
        tap(TipoReclamo.PLAZA_LIMPIEZA.nombre)
        at(R.id.reporteCreate4)
        waitFor("the plaza") { step4.titleView.text.toString() == "Plaza San Martín" }
        // The green spaces around the place are drawn; the one holding it is selected.
        val cerca = (screen() as ReporteCreate4Fragment).viewModel.espaciosVerdesFlow.value!!
        // Every green space loaded is drawn, and nothing else: the polygon list, the map's
        // polygons and the flow have the same size.
        assertEquals(cerca.size, (screen() as ReporteCreate4Fragment).espacioVerdePolygons.value.size)
        assertEquals(cerca.size, map.polygons.size)
        assertEquals("Plaza San Martín", (screen() as ReporteCreate4Fragment).viewModel.selectedFlow.value?.let {
            (it as com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde).descripcionEspacioVerde })
    }

    @Test
    fun lightingPointsAroundThePlaceAndATappedOneIsSelected() {
        val esquina = LatLng(-31.4169, -64.1845)
        device(esquina, address("27 de Abril", "260", esquina))
        openWizard()
        tap(R.string.area_alumbrado_titulo)
        tap(Area.ALUMBRADO_PROBLEMA_LUMINARIA.nombre)
        tap(TipoReclamo.ALUMBRADO_LAMPARA_APAGADO.nombre)
        at(R.id.reporteCreate4)
        // Lighting points are markers tagged with an Int index, unlike other markers; the test
        // waits for two of them.
        waitFor("the points") { map.markers.count { it.tag is Int } == 2 }
        moveDevice(LatLng(-31.4171, -64.1845))
        // A lighting report names its pole: nothing can be confirmed until one is tapped.
        assertFalse(step4.secondButton.isEnabled)
        // The marker tagged 0 is tapped through the map. Its Point becomes selectedFlow's value
        // and its descripcion becomes the title.
        val columna = map.markers.first { it.tag == 0 }
        map.click(columna)
        rule.idle()
        val point = (screen() as ReporteCreate4Fragment).viewModel.selectedFlow.value as Point
        assertEquals(point.descripcion, step4.titleView.text.toString())
        assertTrue(step4.secondButton.isEnabled)
    }

    @Test
    fun recoleccionGoesFromItsIntroThroughTypesAndMapToItsCollectionArea() {
        val casa = LatLng(-31.4200, -64.1800)
        device(casa, address("Bv. San Juan", "500", casa))
        openWizard()
        tap(R.string.area_recoleccion_residuos_titulo)
        at(R.id.recoleccionResiduos1)
        tap(R.string.continuar)
        at(R.id.reporteCreate3)
        assertEquals(Area.RECOLECCION_RESIDUOS, arg("area"))
        tap(TipoReclamo.RECOLECCION_HUMEDOS.nombre)
        at(R.id.reporteCreate4)
        // The collection area is chosen from the position alone, with no tap; the test waits until
        // selectedFlow holds it.
        waitFor("the collection area") { (screen() as ReporteCreate4Fragment).viewModel.selectedFlow.value != null }
        moveDevice(LatLng(-31.4202, -64.1800))
        step4.secondButton.performClick()
        waitFor("the collection-area screen") {
            screen() is com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.RecoleccionResiduosFragment2 }
        at(R.id.recoleccionResiduos2)
        // The shared model keeps the collection area in identificador.
        val area = shared.identificador as AreaRecoleccion
        assertEquals("Recolectora Centro", area.contratistaDescripcion)
        val info = DataBindingUtil.getBinding<ReporteCreateBinding>(screen().requireView())!!
        // Data binding writes its values lazily, so pending bindings are run before the phone text
        // is read.
        info.executePendingBindings()
        assertEquals("0800-555-0101", info.phoneNumber.text.toString())
    }

    @Test
    fun arboladoKeepsThePositionAndAddressAndGoesOnToTheSummary() {
        val arbol = LatLng(-31.4140, -64.1900)
        device(arbol, address("Deán Funes", "120", arbol))
        openWizard()
        // As in the choice tests, ARBOLADO_GENERAL is selected through step 1's ViewModel instead
        // of a card.
        androidx.lifecycle.ViewModelProvider(screen())[
            com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate1ViewModel::class.java
        ].onAreaSelected(Area.ARBOLADO_GENERAL)
        rule.idle()
        tap(R.string.opcion_arbolado_vereda)
        tap(TipoReclamo.ARBOLADO_VEREDA_MAL_ESTADO_TEMP.nombre)
        tap(TipoReclamo.ARBOLADO_VEREDA_ARBOL_SECO_TEMP.nombre)
        // The neighbour answer sets ARBOLADO_VEREDA_VECINO_SECO in the shared model, while the
        // argument keeps the type chosen in step 3.
        tap(R.string.opcion_vecino)
        at(R.id.arbolado)
        assertEquals(TipoReclamo.ARBOLADO_VEREDA_MAL_ESTADO_TEMP, arg("tipoReclamo"))
        assertEquals(TipoReclamo.ARBOLADO_VEREDA_VECINO_SECO, shared.tipoReclamo)
        shows(R.string.info_arbolado_1)
        // This screen reverse-geocodes the device position itself, since the map step is not
        // passed through.
        waitFor("the address") { shared.direccion == "Deán Funes 120" }
        assertEquals(arbol, shared.position)
        assertEquals("Deán Funes 120", shared.savedState.get<String>("direccion"))
        tap(R.string.continuar)
        at(R.id.reporteCreate5)
    }

    @Test
    fun withTheLocationOffTheSettingsAreAskedAndOnceOnThePlaceFollowsTheDevice() {
        device(baldio, address("27 de Abril", "250", baldio))
        // GPS is turned off after device(), so a last known fix exists but the provider is
        // disabled.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        openWizard()
        tap(R.string.area_calles_titulo)
        tap(TipoReclamo.CALLES_TIERRA_MAL_ESTADO.nombre)
        at(R.id.reporteCreate4)
        // Step 4 starts the location settings screen for a result, and no position is taken yet.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.action)
        assertNull((screen() as ReporteCreate4Fragment).position)

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS is enabled before the result is delivered, so the fragment's retry finds the fix.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        waitFor("the place") { (screen() as ReporteCreate4Fragment).position == baldio }
    }
}

/*
 * Lets the user pick the report's place on a map. Nothing is drawn before onMapReady, which stores
 * mMap, wires map clicks, reveals the form, subscribes to the view model's flows and asks for
 * location settings, so every flow handler finds the map set. Every place, whether tapped, found
 * from the typed address or taken from the first location fix, goes through choose. choose moves
 * the single position marker and asks ReporteCreate4ViewModel for what surrounds the place. Those
 * results come back as flows and are redrawn by updateParcelas, UpdateEspaciosVerdes and
 * UpdatePuntos, which share the public fields below as drawing state.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.setupWithNavController
import app.databinding.ReporteCreate4Binding
import app.reporte.nav.ActionReporteCreate4ToReporteCreate3
import app.reporte.nav.AddressUnknownToastCollector
import app.reporte.nav.AreaUnknownToastCollector
import app.reporte.nav.CircularRevealRunnable
import app.reporte.nav.FragmentLoadingCollector
import app.reporte.nav.FragmentRefreshCollector
import app.reporte.nav.LocationValidityCollector
import app.reporte.nav.ReporteCreate4ResultCallback
import app.reporte.nav.ReporteCreate4TextWatcher
import app.reporte.nav.ServerResponseCollector
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.presentation.dialogs.InternetConnectionDialog
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreate4ViewModel
import com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels.ReporteCreateViewModel
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLatestLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.coroutines.collectLifecycleFlow
import com.alvavik.municiudadano_cordoba.utils.fragment.checkLocationSettingsAndStartLocation
import com.alvavik.municiudadano_cordoba.utils.navigation.navigateSafely
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.maps.android.PolyUtil
import com.google.maps.android.data.geojson.GeoJsonFeature
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygonStyle
import reporte.ReporteBaseFragment

/**
 * Step 4 of the report wizard: where the problem is. The map shows the user's position, the place
 * tapped or found from the typed address and, per area, what is around it (ReporteCreate4ViewModel):
 * the parcels, the green spaces, the lighting or traffic-light points, or the collection area; the
 * address of the place fills the input. Confirming checks the place and carries it on
 * (LocationValidityCollector) to step 5 or to the collection-area screen.
 */
class ReporteCreate4Fragment : ReporteBaseFragment(R.layout.fragment_reporte_create4), OnMapReadyCallback {

    /**
     * Bound in onViewCreated. Every listener and collector reads it afterwards.
     */
    lateinit var binding: ReporteCreate4Binding
    /**
     * Set only in onMapReady. showPosition and the drawing helpers all use it, so none of them may
     * run before the map is ready.
     */
    lateinit var mMap: GoogleMap

    val viewModel: ReporteCreate4ViewModel by viewModels()
    /**
     * Scoped to the create_reporte graph, so it outlives this step and holds the area chosen
     * earlier in the wizard.
     */
    val sharedViewModel: ReporteCreateViewModel by navGraphViewModels(R.id.create_reporte) { defaultViewModelProviderFactory }

    /** The place of the report: the last one tapped or found, else the user's first position. */
    var position: LatLng? = null
    /**
     * The one marker of the chosen place. showPosition removes it before adding the next.
     */
    private var positionMarker: Marker? = null

    /**
     * The drawn green space that holds position, styled as selected. UpdateEspaciosVerdes sets it
     * back to null whenever it redraws.
     */
    var selectedPolygon: GeoJsonFeature? = null
    /**
     * The parcel polygon that holds position, filled with SELECTED_FILL. The other parcels stay
     * transparent.
     */
    var selectedParcelaPolygon: Polygon? = null
    val mParcelaPolygons: ArrayList<Polygon> by lazy(parcelaPolygonsInitializer)
    /**
     * Held as a Lazy rather than delegated, so callers go through value. UpdateEspaciosVerdes
     * empties and refills it on every emission.
     */
    val espacioVerdePolygons: Lazy<ArrayList<GeoJsonFeature>> = lazy(espacioVerdePolygonsInitializer)
    /**
     * Loaded on first use. It is null only when getDrawable returns nothing, and selectMarker and
     * UpdatePuntos then throw on their !!.
     */
    val markerIcon: Lazy<Bitmap?> = lazy { icon(R.drawable.map_marker_gray) }
    val selectedMarkerIcon: Lazy<Bitmap?> = lazy { icon(R.drawable.map_marker_orange) }
    /**
     * The tapped point marker. UpdatePuntos replaces it with the redrawn marker after clearing the
     * map.
     */
    var selectedMarker: Marker? = null
    val internetDialog: Lazy<InternetConnectionDialog> = lazy(internetDialogInitializer)

    /** The answer to the location-settings request (the settings screen Play services open). */
    private val resolutionForLocationResult =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ReporteCreate4ResultCallback(this))

    /**
     * bind returns null when the view's layout is not a data-binding layout, and the !! then
     * throws.
     */
    override fun onViewCreated(view: View) {
        binding = DataBindingUtil.bind(view)!!
        binding.model = viewModel
        // With the view's lifecycle owner set, the layout's expressions on viewModel update while
        // the view is shown.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.toolbar.setupWithNavController(findNavController())
        // Shown by the reveal once the map is there (CircularRevealRunnable).
        binding.formLayout.visibility = View.INVISIBLE

        binding.inputField.addTextChangedListener(ReporteCreate4TextWatcher(this))
        // Search and Done both start an address search, whose result comes back on
        // searchPositionFlow. Returning false also leaves the key to its default handling.
        binding.inputField.setOnEditorActionListener { field, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.searchPosition(field.text.toString())
            }
            false
        }
        binding.firstButton.setOnClickListener {
            // Goes back to step 3 with the wizard's area. While no area is set, the click does
            // nothing.
            sharedViewModel.area?.let { navigateSafely(ActionReporteCreate4ToReporteCreate3(it)) }
        }
        binding.secondButton.setOnClickListener { confirm() }

        // An existing map fragment is reused, for example when the view is recreated, so no second
        // map is added. commitNow attaches a new one before getMapAsync is called on it.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
            ?: SupportMapFragment.newInstance().also {
                childFragmentManager.beginTransaction().replace(R.id.map, it).commitNow()
            }
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        mMap = map
        map.setOnMapClickListener { choose(it) }
        // Returning true marks every marker click as handled, so the map's default reaction to a
        // marker click does not run.
        map.setOnMarkerClickListener { marker ->
            selectMarker(marker)
            true
        }
        // Posted so the reveal starts only after the form has been laid out.
        binding.formLayout.post(CircularRevealRunnable(this, REVEAL_DELAY))
        // Subscribing here rather than in onViewCreated keeps the drawing handlers from running
        // before mMap is set.
        subscribeObservers()
        // Any location settings that need changing are asked for through
        // resolutionForLocationResult.
        checkLocationSettingsAndStartLocation(resolutionForLocationResult, SubscribeLocationAction(this))
    }

    private fun subscribeObservers() {
        collectLatestLifecycleFlow(viewModel.parcelasFlow) { updateParcelas(it) }
        // A fresh UpdateEspaciosVerdes is made for each list. It keeps nothing itself and writes
        // into this fragment's fields.
        collectLatestLifecycleFlow(viewModel.espaciosVerdesFlow) { UpdateEspaciosVerdes(this)(it) }
        collectLatestLifecycleFlow(viewModel.puntosFlow) { UpdatePuntos(this)(it) }
        collectLatestLifecycleFlow(viewModel.selectedFlow) { onIdentificadorChanged(it) }
        // A null address leaves the input field as it is.
        collectLatestLifecycleFlow(viewModel.direccionFlow) { it?.let { direccion -> updateInputField(direccion) } }
        collectLatestLifecycleFlow(viewModel.searchPositionFlow) { found ->
            // A place found from the typed address: the map goes there and loads what is around it;
            // the typed address stays.
            found?.let { choose(it) }
        }
        collectLifecycleFlow(viewModel.parcelasEvents, FragmentRefreshCollector(this))
        collectLifecycleFlow(viewModel.espaciosVerdesEvents, FragmentLoadingCollector(this))
        collectLifecycleFlow(viewModel.notFoundEvents, AddressUnknownToastCollector(this))
        collectLifecycleFlow(viewModel.areaNotFoundEvents, AreaUnknownToastCollector(this))
        collectLifecycleFlow(viewModel.errorEvents, ServerResponseCollector(this))
        // Answers confirm's validatePosition. LocationValidityCollector carries a valid place on
        // to the next screen.
        collectLifecycleFlow(viewModel.validationEvents, LocationValidityCollector(this))
    }

    /** The user's position: the first one places the report there, until a place is chosen. */
    fun subscribeLocationObservers() {
        // The my-location layer is turned on only with fine location permission, because enabling
        // it without that permission throws a SecurityException.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            mMap.isMyLocationEnabled = true
        }
        collectLatestLifecycleFlow(viewModel.firstLocationFlow) { updateMyLocationEnabled(!it) }
        // Only a fix that arrives while position is null places the report. Because choose sets
        // position, every later fix, or any fix after a tap or search, leaves the place where it
        // is.
        collectLatestLifecycleFlow(viewModel.lastLocationFlow) { location ->
            if (location != null && position == null) {
                choose(LatLng(location.latitude, location.longitude))
            }
        }
    }

    /** A tapped place (or the first position): marked, and what is around it is loaded. */
    private fun choose(latLng: LatLng) {
        // showPosition runs first, so position is already set when the view model's answers
        // trigger the selection updates that read it.
        showPosition(latLng)
        viewModel.onMapClick(latLng)
    }

    private fun showPosition(latLng: LatLng) {
        position = latLng
        positionMarker?.remove()
        positionMarker = mMap.addMarker(MarkerOptions().position(latLng))
        // The camera jumps to the place at ZOOM, without animation.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM))
    }

    /** A lighting or traffic-light point: the one tapped is selected and drawn so. */
    private fun selectMarker(marker: Marker) {
        // Only point markers drawn by UpdatePuntos carry an Int tag. A click on the position
        // marker stops here, yet the listener still reports it as handled.
        val index = marker.tag as? Int ?: return
        // The previous selection goes back to the gray icon before the new one turns orange.
        selectedMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(markerIcon.value!!))
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(selectedMarkerIcon.value!!))
        selectedMarker = marker
        // The tag is the point's index in the list UpdatePuntos drew, so the third point gives 2.
        viewModel.selectPoint(index)
    }

    /** The address is needed; with it the place is checked (validationEvents). */
    private fun confirm() {
        val place = position ?: return
        if (binding.inputField.text.isNullOrBlank()) {
            // A blank address puts direccion_desconocida on the title view and stops before
            // validation.
            binding.titleView.error = getString(R.string.direccion_desconocida)
            return
        }
        // The result comes back on validationEvents.
        viewModel.validatePosition(place)
    }

    /** The header names what is selected at the place. */
    fun updateHeader() {
        // With nothing selected, the header keeps its text. A Point shows its descripcion, or its
        // direccion when descripcion is null.
        binding.titleView.text = when (val selected = viewModel.selectedFlow.value) {
            is Point -> selected.descripcion ?: selected.direccion
            is EspacioVerde -> selected.descripcionEspacioVerde
            is AreaRecoleccion -> selected.contratistaDescripcion
            null -> return
        }
    }

    /**
     * The green space that holds the place is selected and drawn so. [newList]: the spaces were just
     * drawn, so the previous selection is gone with them.
     */
    fun updatePolygonSelection(newList: Boolean) {
        // When newList is false, the old selection gets the unselected style back. When it is
        // true, that feature went with the old layer and is not restyled.
        if (!newList) selectedPolygon?.polygonStyle = polygonStyle(false)
        val place = position ?: return
        // Only the outer boundary is tested, with geodesic edges, so a place inside a hole of a
        // space still counts as inside. The first match wins.
        selectedPolygon = espacioVerdePolygons.value.firstOrNull { feature ->
            (feature.geometry as? GeoJsonPolygon)?.outerBoundaryCoordinates?.let { PolyUtil.containsLocation(place, it, true) } == true
        }
        selectedPolygon?.polygonStyle = polygonStyle(true)
        // The position property holds the space's index in the drawn list as a string, so the
        // third space gives 2. When no space matches, null is passed.
        viewModel.selectEspacioVerde(selectedPolygon?.getProperty("position")?.toInt())
    }

    /** The parcel that holds the place is drawn as selected. */
    fun updateParcelaPolygons() {
        // The previous selection is cleared first, so at most one parcel is filled at a time.
        selectedParcelaPolygon?.fillColor = Color.TRANSPARENT
        val place = position ?: return
        // Each parcel's points get a geodesic containment test, and the first parcel that holds
        // the place wins.
        selectedParcelaPolygon = mParcelaPolygons.firstOrNull { PolyUtil.containsLocation(place, it.points, true) }
        selectedParcelaPolygon?.fillColor = SELECTED_FILL
    }

    /**
     * Once the parcels are redrawn, the selection is worked out again on the new polygons.
     */
    fun onParcelasDrawn() {
        updateParcelaPolygons()
    }

    /**
     * Creates a new style on each call. Only the fill changes, between selected and transparent.
     */
    private fun polygonStyle(selected: Boolean) = GeoJsonPolygonStyle().apply {
        fillColor = if (selected) SELECTED_FILL else Color.TRANSPARENT
    }

    private fun icon(drawable: Int): Bitmap? = ContextCompat.getDrawable(requireContext(), drawable)?.toBitmap()

    companion object {
        const val REVEAL_DELAY = 300L
        // The zoom used each time the camera moves to the place.
        const val ZOOM = 17f
        // Alpha 96 out of 255, about 38 percent, so the map shows through. Parcels and green
        // spaces share it.
        val SELECTED_FILL = Color.argb(96, 0, 137, 123)
    }
}

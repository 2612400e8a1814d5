/*
 * Holds the state for the map step of creating a report: the map shows parcels, green spaces,
 * lighting or traffic-light points, or a collection area, chosen by the `Area` and `TipoReclamo`
 * read from the saved state. Map clicks go to `onMapClick`, which fills in the address by reverse
 * geocoding and, for each area kind, reloads data through the matching repository once the click
 * is farther than `radius` from the last loaded `position`. Results reach the UI through state
 * flows, and one-off signals go through channels exposed as flows. `searchPosition` geocodes typed
 * text, and the `select*` methods set `selectedState`, which later reloads keep.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.viewmodels

import android.location.Location
import android.os.Build
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.ApiService
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import com.alvavik.municiudadano_cordoba.domain.model.Identificador
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import app.datasource.CollectionDataSource
import app.datasource.ParcelaDataSource
import geocoding.AddressGeocodeListener
import geocoding.GeocoderHelper
import geocoding.GeocoderProvider
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import adapters.ViewModelLiveDataWrapper
import mappers.ReporteMapper
import common.ProviderWrapper
import app.notifications.Result
import state.ResultState
import app.tasks.DispatchAdapter

class ReporteCreate4ViewModel(
    val locationRepository: DispatchAdapter,
    val parcelasRepository: DispatchAdapter,
    private val pointRepository: ViewModelLiveDataWrapper,
    private val espaciosVerdesRepository: ProviderWrapper,
    private val areaRecoleccionRepository: ReporteMapper,
    private val geocoder: GeocoderHelper,
    private val reverseGeocoder: GeocoderProvider,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Property initializers run top to bottom, so `area` and `tipoReclamo` must stay above every
     * initializer that calls `isExemptFromBounds`, `isSemaforoArea` or reads them.
     */
    val area: Area? = savedStateHandle.get<Area>("area")
    val tipoReclamo: TipoReclamo? = savedStateHandle.get<TipoReclamo>("tipoReclamo")

    // Distance in meters the map position must move before the data is reloaded
    private val radius: Double = when (area) {
        Area.PLAZAS -> 500.0
        Area.BALDIOS, Area.ARBOLADO_VEREDA_FALTANTE_ARBOL,
        Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS,
        Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
        Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
        Area.ARBOLADO_VEREDA_MAL_ESTADO,
        Area.OBSTRUCCIONES_RESIDUOS -> 85.0
        Area.RECOLECCION_RESIDUOS -> 20.0
        // For `VIA_PUBLICA` the claim type decides the radius: `VIA_PUBLICA_YUYOS` gives 85 m, any
        // other type 300 m, the same as unlisted areas.
        Area.VIA_PUBLICA -> if (tipoReclamo == TipoReclamo.VIA_PUBLICA_YUYOS) 85.0 else 300.0
        else -> 300.0
    }
    /**
     * Starts at (0, 0), which is far from any real click, so the first click always triggers a
     * load in the branches that compare against `radius`.
     */
    private var position: LatLng = LatLng(0.0, 0.0)
    private val lastLocationState = MutableStateFlow<Location?>(null)
    val lastLocationFlow = lastLocationState.asStateFlow()
    private val direccionState = MutableStateFlow<String?>(null)
    val direccionFlow = direccionState.asStateFlow()
    private val searchPositionState = MutableStateFlow<LatLng?>(null)
    val searchPositionFlow = searchPositionState.asStateFlow()
    private val parcelasState = MutableStateFlow<List<Parcela>?>(null)
    val parcelasFlow = parcelasState.asStateFlow()
    private val espaciosVerdesState = MutableStateFlow<List<EspacioVerde>?>(null)
    val espaciosVerdesFlow = espaciosVerdesState.asStateFlow()
    private val puntosState = MutableStateFlow<List<Point>?>(null)
    val puntosFlow = puntosState.asStateFlow()
    private val areaRecoleccionState = MutableStateFlow<AreaRecoleccion?>(null)
    val areaRecoleccionFlow = areaRecoleccionState.asStateFlow()
    private val selectedState = MutableStateFlow<Identificador?>(null)
    val selectedFlow = selectedState.asStateFlow()
    /**
     * Rendezvous channels: each `send` suspends until a collector takes the value, which is why
     * sends are wrapped in `viewModelScope.launch`. `receiveAsFlow` hands each event to a single
     * collector.
     */
    private val parcelasChannel = Channel<Boolean>()
    val parcelasEvents = parcelasChannel.receiveAsFlow()
    private val espaciosVerdesChannel = Channel<Boolean>()
    val espaciosVerdesEvents = espaciosVerdesChannel.receiveAsFlow()
    private val loadingState = MutableStateFlow(false)
    val loadingFlow = loadingState.asStateFlow()
    private val direccionLoadingState = MutableStateFlow(false)
    val direccionLoadingFlow = direccionLoadingState.asStateFlow()
    private val exemptState = MutableStateFlow(isExemptFromBounds())
    val exemptFlow = exemptState.asStateFlow()
    private val notFoundChannel = Channel<Boolean>()
    val notFoundEvents = notFoundChannel.receiveAsFlow()
    private val areaNotFoundChannel = Channel<Boolean>()
    val areaNotFoundEvents = areaNotFoundChannel.receiveAsFlow()
    private val errorChannel = Channel<ResultState>()
    val errorEvents = errorChannel.receiveAsFlow()
    /**
     * Starts false for traffic-light areas, so `needsResponsableConfirmation` stays true until
     * `selectPoint` picks a point whose responsible party is the municipality.
     */
    private val responsableMunicipalState = MutableStateFlow(!isSemaforoArea())
    val responsableMunicipalFlow = responsableMunicipalState.asStateFlow()
    private val validationChannel = Channel<Boolean>()
    val validationEvents = validationChannel.receiveAsFlow()
    /**
     * True until the location stream has delivered a second fix.
     */
    private val firstLocationState = MutableStateFlow(true)
    val firstLocationFlow = firstLocationState.asStateFlow()
    /**
     * The list mixes `Area` and `TipoReclamo` values, and each entry is compared against both
     * fields, so a match on either one makes this true.
     */
    private val hasSpecialArea = listOf(
        Area.BALDIOS, Area.PLAZAS, Area.OBSTRUCCIONES_RESIDUOS,
        Area.SEMAFOROS_COLUMNA_ROTA, Area.SEMAFOROS_LUZ_APAGADA,
        Area.SEMAFOROS_LUZ_INTERMITENTE, Area.SEMAFOROS_LUZ_TRABADA,
        Area.RECOLECCION_RESIDUOS, Area.ARBOLADO_VEREDA_MAL_ESTADO,
        Area.ARBOLADO_PLAZA_MAL_ESTADO, Area.ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA,
        Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_BAJAS, Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
        Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_ALTAS, Area.ARBOLADO_VEREDA_FALTANTE_ARBOL,
        Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA, Area.ARBOLADO_PODA_RAMAS_TEMP,
        TipoReclamo.VIA_PUBLICA_YUYOS, TipoReclamo.VIA_PUBLICA_FALTANTE_ARBOL,
        TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
        TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
    ).any { it == area || it == tipoReclamo }
    /**
     * Kept so that the collector in `init` can cancel itself.
     */
    private var locationJob: Job? = null

    /**
     * The areas whose report names one of the things the map loads (a lighting or traffic-light
     * point, a green space, the collection area): confirming waits until one is selected.
     */
    val blocked: Boolean = isAlumbradoArea() || isSemaforoArea() || area in listOf(
        Area.PLAZAS, Area.ARBOLADO_PLAZA_MAL_ESTADO, Area.ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA,
        Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_ALTAS, Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_BAJAS,
        Area.RECOLECCION_RESIDUOS
    )

    companion object {
        // Tests the point against a four-corner polygon with geodesic edges. For example, (-31.4,
        // -64.2) lies inside because its latitude falls between -31.31 and -31.52 and its
        // longitude between -64.31 and -64.06.
        fun isInsideCordoba(latLng: LatLng): Boolean {
            val polygon = listOf(
                LatLng(-31.3085271569097, -64.3097859789562),
                LatLng(-31.3085271576436, -64.0573841882011),
                LatLng(-31.5249838953582, -64.0573841869864),
                LatLng(-31.5249838992602, -64.3097859787614)
            )
            return PolyUtil.containsLocation(
                latLng.latitude, latLng.longitude, polygon, true
            )
        }
    }

    /**
     * Handles the address and the area data separately. The first part decides what address to
     * show, and the `when` below always runs afterwards, even when the click only clears a search
     * result.
     */
    fun onMapClick(latLng: LatLng) {
        // A pending search position is consumed by the next click: the marker is cleared and the
        // address is left unchanged.
        if (searchPositionState.value != null) {
            searchPositionState.value = null
        } else {
            // For traffic lights, the selected item's own address takes precedence over reverse
            // geocoding the clicked point.
            val direccionIdentificador = if (isSemaforoArea()) {
                selectedState.value?.direccion
            } else null
            if (!direccionIdentificador.isNullOrEmpty()) {
                direccionState.value = direccionIdentificador
            } else {
                // Clears the old address and raises the address spinner before the lookup. A
                // failed lookup leaves the address null, and the spinner is lowered either way.
                viewModelScope.launch(Dispatchers.IO) {
                    direccionState.value = null
                    direccionLoadingState.value = true
                    val resultado = reverseGeocoder.reverseGeocode(latLng)
                    if (resultado is Result.Success) {
                        direccionState.value = resultado.value
                    }
                    direccionLoadingState.value = false
                }
            }
        }

        when (area) {
            Area.PLAZAS, Area.ARBOLADO_PLAZA_MAL_ESTADO,
            Area.ARBOLADO_PLAZA_LEVANTAMIENTO_VEREDA,
            Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_ALTAS,
            Area.ARBOLADO_PLAZA_PROBLEMA_RAMAS_BAJAS -> {
                // With green spaces already loaded and the click within 500 m, only an event is
                // sent, so the UI reuses the current list. For example, a click 300 m away sends
                // the event, and a click 600 m away reloads. The selection is cleared only on
                // reload.
                if (!espaciosVerdesState.value.isNullOrEmpty() &&
                    SphericalUtil.computeDistanceBetween(position, latLng) <= radius
                ) {
                    viewModelScope.launch { espaciosVerdesChannel.send(true) }
                } else {
                    position = latLng
                    selectedState.value = null
                    loadingState.value = true
                    viewModelScope.launch {
                        try {
                            val listado = (espaciosVerdesRepository.delegate as CollectionDataSource).getGreenSpaces(position.latitude, position.longitude)
                            espaciosVerdesState.value = listado
                        } catch (ex: InternetException) {
                            // A connection failure is reported as `ResultLoading` and a data
                            // failure as `ResultError(null)`. The other loaders use the same
                            // mapping.
                            errorChannel.send(ResultState.ResultLoading)
                        } catch (ex: GetDataErrorException) {
                            errorChannel.send(ResultState.ResultError(null))
                        } finally {
                            // `finally` lowers the spinner on success, on either caught exception,
                            // and on any exception that propagates.
                            loadingState.value = false
                        }
                    }
                }
            }

            Area.BALDIOS, Area.ARBOLADO_VEREDA_FALTANTE_ARBOL,
            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
            Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
            Area.ARBOLADO_VEREDA_MAL_ESTADO,
            Area.OBSTRUCCIONES_RESIDUOS -> showParcelas(latLng)

            // For this area, parcels are shown only for the two inspection request types. Other
            // types load nothing.
            Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_ALTAS -> {
                if (tipoReclamo == TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION ||
                    tipoReclamo == TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
                ) {
                    showParcelas(latLng)
                }
            }

            Area.RECOLECCION_RESIDUOS -> {
                // Uses `>=`, the reverse of the green-space and parcel checks: with the 20 m
                // radius, a click 15 m away is ignored and a click 25 m away reloads.
                if (SphericalUtil.computeDistanceBetween(position, latLng) >= radius) {
                    position = latLng
                    selectedState.value = null
                    loadingState.value = true
                    viewModelScope.launch {
                        try {
                            // With no claim type, the coroutine returns at once. `finally` still
                            // lowers the spinner.
                            val tipo = tipoReclamo ?: return@launch
                            val area = areaRecoleccionRepository.getAreaRecoleccion(position.latitude, position.longitude, tipo)
                            // The fetched collection area becomes the selection directly. A null
                            // result clears the selection and sends an area-not-found event.
                            selectedState.value = area
                            if (area == null) {
                                areaNotFoundChannel.send(true)
                            }
                        } catch (ex: InternetException) {
                            errorChannel.send(ResultState.ResultLoading)
                        } catch (ex: GetDataErrorException) {
                            errorChannel.send(ResultState.ResultError(null))
                        } finally {
                            loadingState.value = false
                        }
                    }
                }
            }

            Area.VIA_PUBLICA -> {
                if (tipoReclamo == TipoReclamo.VIA_PUBLICA_YUYOS) {
                    showParcelas(latLng)
                }
            }

            Area.ALUMBRADO_PROBLEMA_CABLE, Area.ALUMBRADO_PROBLEMA_POSTE,
            Area.ALUMBRADO_PROBLEMA_LUMINARIA, Area.SEMAFOROS_COLUMNA_ROTA,
            Area.SEMAFOROS_LUZ_TRABADA, Area.SEMAFOROS_LUZ_INTERMITENTE,
            Area.SEMAFOROS_LUZ_APAGADA -> {
                if (SphericalUtil.computeDistanceBetween(position, latLng) >= radius) {
                    position = latLng
                    loadingState.value = true
                    viewModelScope.launch {
                        // The point type passed to the repository depends only on whether the area
                        // is a lighting area.
                        val tipoPunto = if (isAlumbradoArea()) 1 else 11
                        // Removes any result whose id equals the selected point's id, and then the
                        // selected point is appended again, so it appears exactly once.
                        val nuevosPoints = (pointRepository.dataSource as CollectionDataSource).getPoints(tipoPunto, position.latitude, position.longitude)
                            .filter { point ->
                                val selected = selectedState.value
                                selected == null || point.id != selected.id
                            }
                            .toMutableList()
                        // The selected point stays in the list even if it is outside the new results
                        selectedState.value?.let { nuevosPoints.add(it as Point) }
                        puntosState.value = nuevosPoints
                        loadingState.value = false
                    }
                }
            }

            else -> {}
        }
    }

    init {
        // Records every location fix. When a fix arrives while one is already stored, the
        // first-location flag turns false and the job is cancelled, so at most two fixes are
        // taken. The second fix is still stored, because the assignment runs after the cancel call
        // inside the same callback.
        locationJob = (locationRepository.delegate as ApiService).getLocationsUpdates().onEach { location ->
            if (lastLocationState.value != null) {
                firstLocationState.value = false
                locationJob?.cancel()
            }
            lastLocationState.value = location
        }.launchIn(viewModelScope)
    }

    fun isAlumbradoArea(): Boolean = when (area) {
        Area.ALUMBRADO_PROBLEMA_CABLE,
        Area.ALUMBRADO_PROBLEMA_POSTE,
        Area.ALUMBRADO_PROBLEMA_LUMINARIA -> true
        else -> false
    }

    fun isSemaforoArea(): Boolean = when (area) {
        Area.SEMAFOROS_COLUMNA_ROTA,
        Area.SEMAFOROS_LUZ_TRABADA,
        Area.SEMAFOROS_LUZ_INTERMITENTE,
        Area.SEMAFOROS_LUZ_APAGADA -> true
        else -> false
    }

    /**
     * Ignores empty text and text equal to the address already shown, so reverse-geocoded
     * addresses are not searched again.
     */
    fun searchPosition(direccion: String) {
        if (direccion.isNotEmpty() && direccion != direccionState.value) {
            var direccionIdentificador: String? = null
            // For traffic lights with a selected item that has an address, no geocoding is done at
            // all.
            if (isSemaforoArea()) {
                direccionIdentificador = selectedState.value?.direccion
            }
            if (direccionIdentificador.isNullOrEmpty()) {
                viewModelScope.launch(Dispatchers.IO) {
                    @Suppress("DEPRECATION")
                    val resultado = suspendCoroutine<Result<LatLng?>> { continuation ->
                        if (Build.VERSION.SDK_INT >= 33) {
                            geocoder.androidGeocoder.getFromLocationName(
                                "$direccion,Cordoba,Cordoba,Argentina", 1,
                                AddressGeocodeListener(geocoder, direccion, continuation)
                            )
                        } else {
                            // Below API 33, the blocking overload runs on the IO dispatcher. A
                            // null or empty result gives a null address, which
                            // `GeocoderHelper.matches` judges together with the typed text.
                            try {
                                // Search restricted to the bounding box of the city
                                val address = geocoder.androidGeocoder.getFromLocationName(
                                    "$direccion,Cordoba,Cordoba,Argentina", 1,
                                    -31.5015264, -64.3276817, -31.2682314, -64.0478737
                                )?.firstOrNull()
                                if (GeocoderHelper.matches(direccion, address)) {
                                    continuation.resume(Result.Success(LatLng(address!!.latitude, address.longitude)))
                                } else {
                                    continuation.resume(Result.Success(null))
                                }
                            } catch (ex: IOException) {
                                // Only `IOException` is caught here. It becomes `Result.Error`,
                                // which is then sent as the connection error.
                                continuation.resume(Result.Error(InternetException))
                            }
                        }
                    }
                    // A failed lookup (no connection) sends the connection error. A successful
                    // lookup with no position emits a not-found event.
                    if (resultado is Result.Success) {
                        // The lambda ends in an assignment and yields `Unit`, so the elvis branch
                        // runs only when the found position is null.
                        resultado.value?.let { searchPositionState.value = it }
                            ?: notFoundChannel.send(true)
                    } else {
                        errorChannel.send(ResultState.ResultLoading)
                    }
                }
            }
        }
    }

    fun selectEspacioVerde(index: Int?) {
        // Indexes the currently loaded list. A null index, or no list loaded, clears the
        // selection.
        selectedState.value = if (index != null) espaciosVerdesState.value?.get(index) else null
    }

    fun selectPoint(index: Int?) {
        if (index != null) {
            val point = puntosState.value?.get(index)
            // A point with no responsible party counts as municipal. This flag is set before the
            // selection so that it matches the new point.
            responsableMunicipalState.value = (point?.responsable == null ||
                point.responsable == Point.Responsable.MUNICIPALIDAD_CBA)
            selectedState.value = point
        } else {
            selectedState.value = null
        }
    }

    /**
     * Plazas always need confirmation. Traffic lights need it only while the selected point is not
     * municipal.
     */
    fun needsResponsableConfirmation(): Boolean =
        area == Area.PLAZAS || (isSemaforoArea() && !responsableMunicipalState.value)

    /**
     * Areas and claim types listed here skip the city bounds check in `validatePosition`. Like
     * `hasSpecialArea`, each entry is matched against both fields.
     */
    fun isExemptFromBounds(): Boolean = listOf(
        Area.BALDIOS, Area.OBSTRUCCIONES_RESIDUOS,
        Area.ARBOLADO_VEREDA_MAL_ESTADO, Area.ARBOLADO_VEREDA_LEVANTAMIENTO_VEREDA,
        Area.ARBOLADO_VEREDA_FALTANTE_ARBOL, Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_BAJAS,
        Area.ARBOLADO_PODA_RAMAS_TEMP, TipoReclamo.VIA_PUBLICA_YUYOS,
        TipoReclamo.ARBOLADO_VEREDA_VECINO_SOLICITUD_INSPECCION,
        TipoReclamo.ARBOLADO_VEREDA_FRENTISTA_SOLICITUD_INSPECCION
    ).any { it == area || it == tipoReclamo }

    /**
     * A click within `radius` of the last loaded position only signals the UI to reuse the
     * parcels. Otherwise, `position` moves and the collection area is cleared. For example, with
     * the 85 m radius, a click 50 m away sends the event, and a click 100 m away reloads.
     */
    fun showParcelas(latLng: LatLng) {
        if (SphericalUtil.computeDistanceBetween(position, latLng) <= radius) {
            viewModelScope.launch { parcelasChannel.send(true) }
        } else {
            position = latLng
            areaRecoleccionState.value = null
            // Outside the polygon, `position` has still moved, but no request is made and the
            // previous parcels remain in the state.
            if (isInsideCordoba(latLng)) {
                loadingState.value = true
                viewModelScope.launch {
                    try {
                        val result = (parcelasRepository.delegate as ParcelaDataSource).getParcelas(position.latitude, position.longitude)
                        parcelasState.value = result
                    } catch (ex: InternetException) {
                        errorChannel.send(ResultState.ResultLoading)
                    } catch (ex: GetDataErrorException) {
                        errorChannel.send(ResultState.ResultError(null))
                    } finally {
                        loadingState.value = false
                    }
                }
            }
        }
    }

    /**
     * Emits true when the area is exempt or the point lies inside the polygon, and false
     * otherwise.
     */
    fun validatePosition(latLng: LatLng) {
        viewModelScope.launch {
            validationChannel.send(isExemptFromBounds() || isInsideCordoba(latLng))
        }
    }
}

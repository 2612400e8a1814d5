/*
 * Redraws the green spaces as one GeoJSON layer. Each space becomes a geogson Feature tagged with
 * its list index, Gson writes the collection as text, org.json parses it and the maps utility
 * GeoJsonLayer draws it. The layer's polygon features are stored in the fragment's
 * espacioVerdePolygons, and updatePolygonSelection then finds the one under the chosen place.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import app.ui.adapters.EspacioVerdeInfoWindowAdapter
import com.github.filosganga.geogson.model.Feature
import com.github.filosganga.geogson.model.FeatureCollection
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import org.json.JSONObject
import java.util.HashMap
import java.util.Optional
import com.github.filosganga.geogson.gson.GeometryAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.maps.android.data.geojson.GeoJsonLayer

/**
 * Keeps no state. The fragment creates one per emission, and everything it changes lives on the
 * fragment.
 */
internal class UpdateEspaciosVerdes(private val fragment: ReporteCreate4Fragment) {

    /**
     * A null list leaves the map untouched. An empty list still clears the map, the selected
     * polygon and the polygon list.
     */
    operator fun invoke(espaciosVerdes: List<EspacioVerde>?) {
        espaciosVerdes?.let {
            // clear removes every marker and shape from the map, including the position marker and
            // any point markers.
            fragment.mMap.clear()
            fragment.selectedPolygon = null
            fragment.mMap.setInfoWindowAdapter(EspacioVerdeInfoWindowAdapter(fragment.requireContext()))

            fragment.espacioVerdePolygons.value.clear()  // Limpiar lista existente
            val features = espaciosVerdes.mapIndexed { index, ev ->
                val properties: MutableMap<String, JsonElement> = HashMap()
                // Every item must carry a feature with a geometry, or this throws after the map
                // has already been cleared.
                val feature = ev.feature!!
                // La posición en la lista identifica al espacio verde
                properties["position"] = JsonPrimitive(index)
                val geometry = feature.geometry()
                    ?: throw IllegalStateException("geometry is required to build a Feature")
                // The index is the only property, and no id is set.
                Feature.builder().withGeometry(geometry).withProperties(properties).withId(Optional.empty()).build()
            }

            // GeometryAdapterFactory lets Gson write geogson geometry types as GeoJSON.
            val geoJSONFeature = GsonBuilder().apply {
                registerTypeAdapterFactory(GeometryAdapterFactory())
            }.create().toJson(FeatureCollection(features))
            // GeoJsonLayer takes an org.json object, so the text goes through a round trip here.
            val geoJSONObject = JSONObject(geoJSONFeature)
            val geoJsonLayer = GeoJsonLayer(fragment.mMap, geoJSONObject)
            // Agregar todas las features de tipo polígono a la lista
            val polygonFeatures = geoJsonLayer.features
                .filter { it.geometry.geometryType == "Polygon" }  // Filtrar por tipo de geometría
            // Only features of type Polygon are kept, so a space with any other geometry is drawn
            // but can never be selected.
            fragment.espacioVerdePolygons.value.addAll(polygonFeatures)

            // Dibujar la capa en el mapa una sola vez
            if (!geoJsonLayer.isLayerOnMap) {
                geoJsonLayer.addLayerToMap()
            }
            // Runs only after espacioVerdePolygons is refilled, so the selection update works on
            // the new features.
            fragment.updatePolygonSelection(true)
        }
    }
}

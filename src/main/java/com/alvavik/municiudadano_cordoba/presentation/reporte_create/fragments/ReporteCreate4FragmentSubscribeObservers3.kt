package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import app.ui.adapters.EspacioVerdeInfoWindowAdapter
import com.github.filosganga.geogson.model.Feature
import com.github.filosganga.geogson.model.FeatureCollection
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import org.json.JSONObject
import java.util.HashMap
import java.util.Optional

internal class ReporteCreate4FragmentSubscribeObservers3(private val fragment: ReporteCreate4Fragment) {

    /**
     * A null list leaves the map untouched. An empty list still clears the map, the selected
     * polygon and the polygon list.
     */
    operator fun invoke(espaciosVerdes: List<EspacioVerde>?) {
        espaciosVerdes?.let {
            fragment.mMap.clear()
            fragment.selectedPolygon = null
            fragment.mMap.setInfoWindowAdapter(EspacioVerdeInfoWindowAdapter(fragment.requireContext()))

            fragment.espacioVerdePolygons.value.clear()  // Limpiar lista existente
            val features = espaciosVerdes.mapIndexed { index, ev ->
                val properties: MutableMap<String, Any> = HashMap()
                // Every item must carry a feature with a geometry, or this throws after the map
                // has already been cleared.
                val feature = ev.feature!!
                // La posición en la lista identifica al espacio verde
                properties["position"] = aa.p_2(index)
                val geometry = feature.geometry
                    ?: throw IllegalStateException("geometry is required to build a Feature")
                Feature(geometry, properties, Optional.empty())
            }

            val geoJSONFeature = aa.i_2().apply {
                e.add(o4.g_2())
            }.a().f(FeatureCollection(features))
            val geoJSONObject = JSONObject(geoJSONFeature)
            val geoJsonLayer = r7.h_2(geoJSONObject)
            val propertyStyles = HashMap<ka.a_2, Any?>()
            val allPolygonFeatures = geoJsonLayer.q  // Obtener todas las features
            for (style in allPolygonFeatures) {
                propertyStyles[style] = null
            }
            val layer = ka.l_2(fragment.mMap, propertyStyles)
            // Agregar todas las features de tipo polígono a la lista
            val polygonFeatures = layer.b.keys
                .filter { it.b.a() == "Polygon" }  // Filtrar por tipo de geometría
            fragment.espacioVerdePolygons.value.addAll(polygonFeatures)

            // Dibujar la capa en el mapa una sola vez
            if (!layer.c) {
                layer.c = true
                for (feature in layer.b.keys) {
                    layer.e(feature as ka.a_2)
                }
            }
            // Runs only after espacioVerdePolygons is refilled, so the selection update works on
            // the new features.
            fragment.updatePolygonSelection(true)
        }
    }
}

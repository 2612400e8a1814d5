/*
 * Redraws parcel outlines on the map from WKT geometry. It clears the map and the tracked
 * polygons, draws one stroked polygon for each part of each parcel's MultiPolygon, tags that
 * polygon with its parcel, and then calls onParcelasDrawn.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.PolygonOptions
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.MultiPolygon
import org.locationtech.jts.io.WKTReader

suspend fun ReporteCreate4Fragment.updateParcelas(parcelas: List<Parcela>?) {
    // A null list leaves the map untouched, but an empty list still clears it.
    parcelas ?: return

    mMap.clear()
    // The selection is reset because clear() has removed every overlay.
    selectedParcelaPolygon = null
    mParcelaPolygons.clear()

    val wktReader = WKTReader(GeometryFactory())
    parcelas.forEach { parcela ->
        val wkt = parcela.geometria
        // Throws if the parsed geometry is not a MultiPolygon.
        val geometry: MultiPolygon = wktReader.read(wkt) as MultiPolygon
        for (i in 0 until geometry.numGeometries) {
            val coordinates: MutableList<LatLng> = mutableListOf()
            val polygon: org.locationtech.jts.geom.Polygon = geometry.getGeometryN(i) as org.locationtech.jts.geom.Polygon
            // WKT guarda (x = longitud, y = latitud)
            for (p in polygon.exteriorRing.coordinates) {
                // Only the exterior ring is drawn, so interior holes are dropped.
                coordinates.add(LatLng(p.y, p.x))
            }

            mMap.addPolygon(
                PolygonOptions()
                    .addAll(coordinates)
                    .strokeWidth(1f)
            ).apply {
                tag = parcela
            }.also(mParcelaPolygons::add)
        }
    }

    onParcelasDrawn()
}

/*
 * Redraws the points as markers after clearing the map. Each marker is tagged with its list index
 * so that a tap can be mapped back to its point. The marker at the selected position keeps the
 * selected icon and becomes the fragment's selectedMarker.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.alvavik.municiudadano_cordoba.domain.model.Point

/**
 * Keeps no state. The fragment makes one per emission.
 */
internal class UpdatePuntos(private val fragment: ReporteCreate4Fragment) {

    operator fun invoke(points: List<Point>?) {
        // Every marker is removed and redrawn on each emission. A null list leaves the map as it
        // is.
        points?.let { points ->
            fragment.mMap.clear()
            // markerIcon must already hold a bitmap here, or this throws.
            val iconUnselected: Bitmap = fragment.markerIcon.value!!
            // All unselected markers share this one descriptor.
            val bitmapDescriptor =
                BitmapDescriptorFactory.fromBitmap(iconUnselected)
            // The index is the point's place in the list. selectMarker reads it back and passes it
            // to selectPoint.
            for ((index, point) in points.withIndex()) {
                val latLng = point.let { LatLng(it.latitud, it.longitud) }

                // The selected point is found by exact LatLng equality. With no selected marker,
                // every point gets the unselected icon.
                if (latLng != fragment.selectedMarker?.position) {
                    val options =
                        MarkerOptions().apply {
                            position(latLng)
                            icon(bitmapDescriptor)
                        }

                    // If addMarker returns null, the point has no marker and cannot be tapped.
                    fragment.mMap.addMarker(options)?.let { marker ->
                        marker.tag = index
                    }
                } else {
                    // El punto coincide con el marcador seleccionado
                    var icon = fragment.selectedMarkerIcon.value!!
                    var options = MarkerOptions().apply {
                        position(latLng)
                        this.icon(BitmapDescriptorFactory.fromBitmap(icon))
                    }
                    // The redrawn marker replaces selectedMarker, because clear() removed the
                    // previous one.
                    fragment.mMap.addMarker(options)?.also { marker ->
                        marker.tag = index
                    }.also { marker ->
                        fragment.selectedMarker = marker
                    }
                }

            }
        }
    }
}

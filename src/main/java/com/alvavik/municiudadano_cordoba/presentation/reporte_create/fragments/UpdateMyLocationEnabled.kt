/*
 * Turns the map's my-location button on or off from the given flag.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

suspend fun ReporteCreate4Fragment.updateMyLocationEnabled(enabled: Boolean) {
    mMap.uiSettings.isMyLocationButtonEnabled = enabled
}

package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import com.google.maps.android.data.geojson.GeoJsonFeature

// Inicializador delegado para la lista de polígonos de espacios verdes.
internal val espacioVerdePolygonsInitializer: () -> ArrayList<GeoJsonFeature> = { arrayListOf() }

package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import com.google.android.gms.maps.model.Polygon

// Inicializador delegado para la lista de polígonos de espacios verdes.
internal val espacioVerdePolygonsInitializer: () -> ArrayList<Polygon> = { arrayListOf() }

package com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments

import com.google.android.gms.maps.model.Polygon

// Inicializador delegado para la lista de polígonos de parcelas.
internal val parcelaPolygonsInitializer: () -> ArrayList<Polygon> = { arrayListOf() }

package com.alvavik.municiudadano_cordoba.domain.model

import java.util.Date

/**
 * Objeto Historico
 **/
data class HistoricoReporte(
    val estado: Estado?,
    val fecha: Date,
    val descripcion: String? = null
)

/*
 * Holds one report history entry; every field except fechaActualizacion is nullable.
 */
package com.alvavik.municiudadano_cordoba.data.remote.dto

data class HistoricoReporteDTO(
    val fechaActualizacion: Long,
    val descripcion: String?,
    val estadoDenunciaId: Int?,
    val estadoId: Int?
)

package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.Embedded
import androidx.room.Relation

/** A report with the messages of its incident (mensaje.incidenteId = reporte.incidenteId). */
data class ReporteWithCalificaciones(
    @Embedded val reporte: ReporteEntity,
    @Relation(parentColumn = "incidenteId", entityColumn = "incidenteId") val mensajes: List<MensajeEntity>
)

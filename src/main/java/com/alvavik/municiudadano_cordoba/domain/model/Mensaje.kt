package com.alvavik.municiudadano_cordoba.domain.model

import java.util.Date

/** A message of a report's conversation, as the messages screen shows it. */
data class Mensaje(
    val texto: String,
    val fecha: Date,
    val id: Long,
    val reporteId: Long,
    val leido: Boolean,
    val sincronizado: Boolean
)

package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.Embedded
import androidx.room.Relation

/** A barrio with its boundary points, in the order they were stored. */
data class BarrioWithPoints(
    @Embedded val barrio: BarrioEntity,
    @Relation(parentColumn = "id", entityColumn = "barrio_id") val area: List<GeoPointRecord>
)

package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A barrio of the barrio table; its boundary is in geopoint, keyed by barrio_id. */
@Entity(tableName = "barrio")
data class BarrioEntity(
    @JvmField @PrimaryKey val id: Long,
    @JvmField val descripcion: String
)

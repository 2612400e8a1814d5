package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** One boundary point of a barrio. An id of 0 lets SQLite assign the id, so points keep their order. */
@Entity(tableName = "geopoint")
data class GeoPointRecord(
    @JvmField @PrimaryKey(autoGenerate = true) val id: Long = 0,
    @JvmField val latitud: Double,
    @JvmField val longitud: Double,
    @JvmField @ColumnInfo(name = "barrio_id") val barrioId: Long
)

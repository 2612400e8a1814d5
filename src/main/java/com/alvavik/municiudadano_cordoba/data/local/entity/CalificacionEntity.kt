package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A rating of the calificacion table. serverId is the id the server gave it, if known; incidenteId
 * the rated incident. A localId of 0 lets SQLite assign the id.
 */
@Entity(tableName = "calificacion")
data class CalificacionEntity(
    @JvmField @PrimaryKey(autoGenerate = true) var localId: Int = 0,
    @JvmField var serverId: Long? = null,
    @JvmField var fecha: Date,
    @JvmField @ColumnInfo(name = "nivel_satisfaccion") var nivelSatisfaccion: Int,
    @JvmField var imagen: String? = null,
    @JvmField var observaciones: String? = null,
    @JvmField @ColumnInfo(name = "incidente_id") var incidenteId: Long?
)

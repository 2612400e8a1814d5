package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of the mensaje table. incidenteId is the server's incident; reporteId the local report the
 * message is shown under. A localId of 0 lets SQLite assign the id.
 */
@Entity(tableName = "mensaje")
data class MensajeEntity(
    @JvmField @PrimaryKey(autoGenerate = true) var localId: Long = 0,
    @JvmField var serverId: Long? = null,
    @JvmField var texto: String,
    @JvmField var fecha: Date,
    @JvmField var urlAdjunto: String? = null,
    @JvmField var incidenteId: Long,
    @JvmField var reporteId: Long? = null,
    @JvmField var isMine: Boolean = false,
    @JvmField var leido: Boolean = false
) {
    /** Set on messages downloaded from the server. It is not a column, so rows read back have false. */
    @Ignore
    @JvmField
    var sincronizado: Boolean = false
}

/*
 * One stored report, with Kotlin properties exposed as public fields and matching getter methods.
 * Room needs type converters, such as those of Converters, to store the Date and List columns.
 * Default values leave only the date, coordinates, area, claim type and state for callers to
 * supply.
 */
package com.alvavik.municiudadano_cordoba.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * A row of the reporte table. The Java DAO helpers read the fields directly and ReporteDaoImpl reads
 * them through the getters below, named after the columns. An id of 0 means a report not stored yet:
 * the insert lets SQLite assign its id.
 */
@Entity(tableName = "reporte")
data class ReporteEntity(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Long = 0,
    @JvmField var incidenteId: Long? = null,
    @JvmField var denunciaId: Long? = null,
    @JvmField var fecha: Date,
    @JvmField var direccion: String? = null,
    @JvmField var observaciones: String? = null,
    @JvmField var latitud: Double,
    @JvmField var longitud: Double,
    @JvmField @ColumnInfo(name = "area_id") var areaId: Int,
    @JvmField @ColumnInfo(name = "tipo_reclamo_id") var tipoReclamoId: Int,
    @JvmField @ColumnInfo(name = "parcelas_id") var parcelasId: List<Long>? = null,
    @JvmField @ColumnInfo(name = "nomenclatura_catastral") var nomenclaturaCatastral: String? = null,
    @JvmField @ColumnInfo(name = "espacio_verde_id") var espacioVerdeId: Long? = null,
    @JvmField @ColumnInfo(name = "identificador_id") var identificadorId: Long? = null,
    @JvmField var imagenes: List<String>? = null,
    @JvmField var estado: Int,
    @JvmField @ColumnInfo(name = "notificacion_recibido") var notificacionRecibido: Date? = null,
    @JvmField @ColumnInfo(name = "fecha_actualizacion") var fechaActualizacion: Date? = null,
    @JvmField @ColumnInfo(name = "es_apoyo") var esApoyo: Boolean = false,
    @JvmField @ColumnInfo(name = "reporte_asociado_id") var reporteAsociadoId: Long? = null,
    @JvmField @ColumnInfo(name = "imagen_auditoria") var imagenAuditoria: String? = null
) {
    fun getId() = id
    fun getIncidenteId() = incidenteId
    fun getDenunciaId() = denunciaId
    fun getFecha() = fecha
    fun getDireccion() = direccion
    fun getObservaciones() = observaciones
    fun getLatitud() = latitud
    fun getLongitud() = longitud
    /**
     * Returns areaId; the column name appears in the method name.
     */
    fun getArea_id() = areaId
    fun getTipo_reclamo_id() = tipoReclamoId
    /**
     * Returns parcelasId, the list held in the parcelas_id column.
     */
    fun getParcelas() = parcelasId
    fun getNomenclatura_catastral() = nomenclaturaCatastral
    fun getEspacio_verde_id() = espacioVerdeId
    fun getIdentificador_id() = identificadorId
    fun getImagenes() = imagenes
    fun getEstado() = estado
    fun getNotificacion_recibido() = notificacionRecibido
    fun getFecha_actualizacion() = fechaActualizacion
    /**
     * Returns the Boolean esApoyo, which defaults to false.
     */
    fun getEs_apoyo() = esApoyo
    fun getReporteAsociadoId() = reporteAsociadoId
    fun getImagen_auditoria() = imagenAuditoria
}

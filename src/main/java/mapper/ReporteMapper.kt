package mapper

import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteWithCalificaciones
import com.alvavik.municiudadano_cordoba.data.remote.dto.ReporteServerDetailDTO
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo

/** Between the reporte rows, the domain Reporte and the server's report. */
object ReporteMapper {
    /** A report as the lists show it, with the number of its messages not read yet. */
    fun relationToReporte(relation: ReporteWithCalificaciones): Reporte =
        relationToReporte(relation.reporte).apply { mensajesNuevos = relation.mensajes.count { !it.leido } }

    /** A row as the lists show it; the barrio is not stored. */
    fun relationToReporte(entity: ReporteEntity): Reporte = Reporte(
        id = entity.id,
        incidenteId = entity.incidenteId,
        denunciaId = entity.denunciaId,
        fecha = entity.fecha,
        direccion = entity.direccion,
        observaciones = entity.observaciones,
        latitud = entity.latitud,
        longitud = entity.longitud,
        area = Area.withId(entity.areaId),
        tipoReclamo = TipoReclamo.withId(entity.tipoReclamoId),
        parcelasId = entity.parcelasId,
        nomenclaturaCatastral = entity.nomenclaturaCatastral,
        identificadorId = entity.identificadorId,
        imagenes = entity.imagenes,
        estado = Estado.withId(entity.estado),
        notificacionRecibido = entity.notificacionRecibido,
        esApoyo = entity.esApoyo,
        reporteAsociadoId = entity.reporteAsociadoId,
        imagenAuditoria = entity.imagenAuditoria
    )

    /** A stored report; there must be one. */
    fun toReporte(entity: ReporteEntity?): Reporte =
        relationToReporte(requireNotNull(entity) { "no such report" })

    /**
     * The row of a report. With no estado it is stored as DESCONOCIDO; fecha_actualizacion starts
     * at the report's date, as for the reports downloaded from the server.
     */
    fun toEntity(reporte: Reporte): ReporteEntity = ReporteEntity(
        id = reporte.id,
        incidenteId = reporte.incidenteId,
        denunciaId = reporte.denunciaId,
        fecha = reporte.fecha,
        direccion = reporte.direccion,
        observaciones = reporte.observaciones,
        latitud = reporte.latitud,
        longitud = reporte.longitud,
        areaId = reporte.area.id,
        tipoReclamoId = reporte.tipoReclamo.id,
        parcelasId = reporte.parcelasId,
        nomenclaturaCatastral = reporte.nomenclaturaCatastral,
        identificadorId = reporte.identificadorId,
        imagenes = reporte.imagenes,
        estado = (reporte.estado ?: Estado.DESCONOCIDO).id,
        notificacionRecibido = reporte.notificacionRecibido,
        fechaActualizacion = reporte.fecha,
        esApoyo = reporte.esApoyo,
        reporteAsociadoId = reporte.reporteAsociadoId,
        imagenAuditoria = reporte.imagenAuditoria
    )

    /** A report the server has (for example one made on the web), as a new row. */
    fun serverToEntity(dto: ReporteServerDetailDTO): ReporteEntity = ReporteEntity(
        incidenteId = dto.idIncidente,
        fecha = java.util.Date(dto.fechaAlta),
        direccion = dto.direccion,
        observaciones = dto.observaciones,
        latitud = dto.latitud,
        longitud = dto.longitud,
        areaId = dto.areaServicio.areaId,
        tipoReclamoId = dto.tipoIncidente.id,
        imagenes = dto.adjuntoIncidente,
        estado = dto.estado.id,
        fechaActualizacion = java.util.Date(dto.fechaAlta)
    )
}

/*
 * Keeps a local database of citizen reports in step with the remote service. refresh pulls the
 * server list into the database, and the read methods turn stored rows into Reporte objects.
 * sendReporte posts a new report through one of four builders chosen by report kind; each
 * serializes a DTO with Gson into a multipart body. On success, a builder writes the report back
 * with its server ids and new state. Network failures either throw the utils.retrofit exceptions
 * or, for some kinds, store the report locally and return FAIL. The Reporte passed in is changed
 * in place (id, incidenteId, denunciaId, estado), so callers see those values after the call.
 */
package com.alvavik.municiudadano_cordoba.data.repository

import com.google.gson.Gson
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.remote.dto.ConsultaDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.DenunciaDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.InspeccionDTO
import com.alvavik.municiudadano_cordoba.data.remote.dto.ReclamoDTO
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Estado
import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.enums.SendingReportStatus
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import com.alvavik.municiudadano_cordoba.utils.retrofit.SendDataErrorException
import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.ReporteMapper
import app.network.result.MultipartUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import api.AuthRepository

/**
 * Holds no state beyond the two dependencies; every method works through api or db.reporteDao().
 */
class ReporteRepoImpl(
    val api: AuthRepository,
    val db: AppDatabase
) : ReporteRepository {

    /** Actualizar reportes */
    override suspend fun refresh() {
        // Any failure of the call, whatever its type, becomes a GetDataErrorException, so here a
        // missing connection cannot be told apart from other errors; getHistoricoReporte, by
        // contrast, maps UnknownHostException to InternetException.
        val response = try { api.getReportes() }
        catch (e: Exception) {
            throw GetDataErrorException()
        }

        if (!response.isSuccessful)
            throw GetDataErrorException()

        // A null result list skips the insert and returns without error, while an empty list calls
        // insertAll with an empty list.
        response.result?.map {
            var estadoId = it.estadoId

            // A score wins over everything. With puntaje 4 and estadoId REPARADO_2, CALIFICADO is
            // stored. With puntaje null, REPARADO_2 and no denunciaId, ENVIADO_1 is stored. Any
            // other combination keeps the server estadoId.
            if (it.puntaje != null)
                estadoId = Estado.CALIFICADO.id
            else if (it.estadoId == Estado.REPARADO_2.id && it.denunciaId == null)
                estadoId = Estado.ENVIADO_1.id

            // Both fecha and fechaActualizacion come from fechaAlta. Local-only fields start null.
            ReporteEntity(
                incidenteId = it.incidenteId,
                denunciaId = it.denunciaId,
                fecha = Date(it.fechaAlta),
                direccion = it.direccion,
                latitud = it.latitud,
                longitud = it.longitud,
                areaId = it.areaServicioId,
                tipoReclamoId = it.tipoIncidenteId,
                imagenes = it.ciudadanoXIncidenteAdjuntos,
                estado = estadoId,
                fechaActualizacion = Date(it.fechaAlta),

                identificadorId = null,

                parcelasId = null,

                esApoyo = it.esApoyo,
                imagenAuditoria = it.auditoriaAdjuntos?.firstOrNull()
            )
        }?.also {
            // The mapped list is copied into a new ArrayList before it is handed to the DAO.
            db.reporteDao().insertAll(ArrayList(it))
        }
    }

    override fun getLastUpdated(): Flow<List<Reporte>> {
        // Each emission of the database query is mapped to domain objects; a null row in an
        // emitted list fails inside the flow with a NullPointerException from the !! assertion.
        return db.reporteDao()
            .observeConImagenes()
            .map { it.map { item -> ReporteMapper.relationToReporte(item!!) } }
    }

    /**
     * Looks up by local row id; getReporteEntity is the lookup by server incidenteId.
     */
    override suspend fun getReporte(id: Long): Reporte {
        return db.reporteDao()
            .getById(id)
            .let(ReporteMapper::toReporte)
    }

    /**
     * A synchronous read of pending rows, not a Flow, so it runs on the calling thread.
     */
    override fun getCachedList(): List<Reporte> {
        return db.reporteDao()
            .getPendientes().map(ReporteMapper::toReporte)
    }

    /**
     * Sending and getting the status are the same operation; both perform the network post.
     */
    override suspend fun sendReporte(reporte: Reporte): SendingReportStatus = getSendStatus(reporte)

    override suspend fun getSendStatus(reporte: Reporte): SendingReportStatus {
        // The checks run in this order, so a report for which several predicates hold is sent as
        // the first match. Anything that is not a consulta, inspección or denuncia goes out as a
        // reclamo.
        return when {
            reporte.isConsulta() -> createConsulta(reporte)
            reporte.isSolicitudInspeccion() -> createInspeccion(reporte)
            reporte.isDenuncia() -> createDenuncia(reporte)
            else -> createReclamo(reporte)
        }
    }

    /*
    * Guardar reporte en cache
    * */
    override suspend fun saveReporte(entity: ReporteEntity) {
        // Persistir la entidad
        db.reporteDao().insertReporte(entity)
    }

    /*
    * Obtener información del servidor para reporte
    * */
    override suspend fun getHistoricoReporte(reporte: Reporte): List<HistoricoReporte> {
        // incidenteId must be set. A null one throws NullPointerException, which passes through
        // uncaught, as does every error other than UnknownHostException.
        val response =
            try { api.getHistorico(reporte.incidenteId!!, reporte.denunciaId) }
            catch (e: UnknownHostException) { throw InternetException }

        if (!response.isSuccessful) {
            throw GetDataErrorException()
        }

        val historico = mutableListOf<HistoricoReporte>()

        historico.addAll(
            response
                .result!!
                .map {
                    // A denuncia state, when present, takes precedence over the general estadoId;
                    // estadoId must be non-null only when estadoDenunciaId is missing.
                    val estado =
                        if (it.estadoDenunciaId == null) {
                            Estado.withId(it.estadoId!!)
                        } else
                            Estado.withId(it.estadoDenunciaId)

                    HistoricoReporte(
                        estado,
                        Date(it.fechaActualizacion),
                        it.descripcion
                    )
                }
        )

        // The local received-notification entry goes just before the last server entry. With 3
        // entries it lands at index 2; with no server entry it is the only one.
        reporte.notificacionRecibido?.also { notificacion ->
            val estado =
                if (reporte.isDenuncia())
                    // RECIBIDO_2 for denuncias and RECIBIDO_1 otherwise, the same _2/_1 split the
                    // send functions use with ENVIADO_2 and ENVIADO_1.
                    Estado.RECIBIDO_2
                else
                    Estado.RECIBIDO_1

            historico.add(
                maxOf(historico.size - 1, 0),
                HistoricoReporte(
                    estado,
                    notificacion
                )
            )
        }

        // Filtering runs after the notification entry is inserted, so its position is relative to
        // the unfiltered list. For example, with three server entries whose last one is
        // REPARADO_2, the notification lands at index 2 and ends up last once REPARADO_2 is
        // removed. RECIBIDO_1 and RECIBIDO_2 are not in this list, so that entry always survives.
        val excluir =
            listOf(
                Estado.DESCONOCIDO,
                Estado.REPARADO_2, Estado.INCOMPLETO,
                Estado.EN_ESPERA, Estado.PLANIFICADO_3
            )

        return historico.filter { it.estado !in excluir }
    }

    /**
     * Unlike getLastUpdated, rows are mapped without a null assertion.
     */
    override fun getAll(): Flow<List<Reporte>> {
        return db
            .reporteDao()
            .getAll()
            .map { it.map(ReporteMapper::relationToReporte) }
    }

    override suspend fun updateReporteEntity(entity: ReporteEntity) {
        // Sets imagenAuditoria on the given object only, to the first auditoria attachment;
        // nothing here writes the entity to the database. Any exception, including a null
        // incidenteId or an empty attachment list read at index 0, is swallowed and leaves the
        // field as it was.
        try {
            // Descargar la imagen de auditoria
            val response = api.getAuditoria(entity.incidenteId!!)

            // A refused response, or a null result or adjuntos, also leaves the field unchanged.
            if (response.isSuccessful) {
                entity.imagenAuditoria = response
                    .result
                    ?.adjuntos
                    ?.let { it[0] }
            }
        } catch (_: Exception) { }
    }

    override suspend fun deleteReporteRecord(reporte: Reporte) {
        db.reporteDao().insertReporte(ReporteMapper.toEntity(reporte))
    }

    /**
     * Finds the row by server incidenteId and returns null when none matches; the read is
     * synchronous, unlike getReporte.
     */
    override fun getReporteEntity(id: Long): ReporteEntity?
    { return db.reporteDao().getByIncidenteId(id) }

    /**
     * Eliminar un reporte de la cache
     * @param reporte Reporte a eliminar
     * */
    override suspend fun removeReporte(reporte: Reporte) {
        // Deletes by local row id; the send functions treat id 0 as a report not yet stored.
        db.reporteDao().deleteById(reporte.id)
    }

    override suspend fun deleteReporteById(id: Long) {
        try {
            val response = api.getReporteServer(id)

            if (response.isSuccessful) {
                response.result?.let {
                    db.reporteDao().insertReporte(
                        ReporteMapper.serverToEntity(it)
                    )
                }
            }
        } catch (_: Exception) { }
    }

    private suspend fun createConsulta(reporte: Reporte): SendingReportStatus {
        // Only date, area, type, position and address are sent, with a null direccion sent as an
        // empty string.
        val consulta = ConsultaDTO(
            reporte.fecha.time,
            reporte.area.id,
            reporte.tipoReclamo.id,
            reporte.latitud, reporte.longitud,
            reporte.direccion ?: ""
        )

        // Any exception or refusal here returns FAIL instead of throwing, unlike the other create
        // functions. No images are sent for a consulta.
        if (reporte.id != 0L) {
            try {
                val response = api.postMultipart(
                    Gson().toJson(consulta)
                        .toRequestBody("multipart/form-data".toMediaTypeOrNull()),
                    emptyList()
                )

                // Any non-successful status yields FAIL; the response body is not inspected.
                return if (response.isSuccessful) SendingReportStatus.REGISTERED_SUCCESSFULLY else SendingReportStatus.FAIL
            } catch (e: Exception) {
                return SendingReportStatus.FAIL
            }
        }
        // Reporte nuevo: solo se guarda en la cache
        // SendReportesWorker lo envía: FAIL le dice al llamador que quedó pendiente de envío.
        reporte.id = db.reporteDao().insertReporte(
            ReporteMapper.toEntity(reporte)
        )

        // Because reporte.id now holds the row id returned by the insert, sending the same object
        // again takes the posting branch above once that id is non-zero.
        return SendingReportStatus.FAIL
    }

    private suspend fun createDenuncia(reporte: Reporte): SendingReportStatus {
        // imagenes must be non-null, though it may be empty; each file part gets its list
        // position, so the first photo is part 0. The other two builders do the same.
        val imagenes = reporte
            .imagenes!!
            .mapIndexed { index, foto ->
                MultipartUtils.createFilePart(foto, index)
            }

        // When reporteAsociadoId is set, the text gets a suffix: observaciones "Bache" with
        // reporteAsociadoId 15 becomes "Bache - Reiteración de requerimiento nro 15". parcelasId
        // is required here and throws if it is null, before anything is sent.
        val denuncia = DenunciaDTO(
            fechaAlta = reporte.fecha.time,
            areaServicioId = reporte.area.id,
            tipoIncidenteId = reporte.tipoReclamo.id,
            observaciones =
            if (reporte.reporteAsociadoId == null)
                reporte.observaciones
            else
                "${reporte.observaciones} - Reiteración de requerimiento nro ${reporte.reporteAsociadoId}",
            latitud = reporte.latitud,
            longitud = reporte.longitud,
            cuentasDeParcela = reporte.parcelasId!!,
            nomenclaturaCatastralDeParcela = reporte.nomenclaturaCatastral,
            barrioId = reporte.barrio?.id
        )

        // No connection raises InternetException and, unlike inspección and reclamo, nothing is
        // stored locally; every other failure becomes SendDataErrorException(0).
        val response =
            try { api.postDenuncia(Gson().toJson(denuncia).toRequestBody("multipart/form-data".toMediaTypeOrNull()), imagenes) }
            catch (e: UnknownHostException) { throw InternetException }
            catch (e: Exception) {
                throw SendDataErrorException(0)
            }

        if (response.isSuccessful) {
            val result = response.result!!
            // The server ids are copied onto reporte before the duplicate check, so a duplicate
            // still carries them even though it is not stored.
            reporte.incidenteId = result.incidenteId
            reporte.denunciaId = result.denunciaId

            // Si ya hay una reporte duplicado
            if (result.esDuplicada) {
                return SendingReportStatus.ALREADY_REGISTERED_BY_USER
            }

            // Guardar reporte y devolver estado
            if (result.esApoyo) {
                // Reached only when esDuplicada is false, so a result flagged both ways counts as
                // a duplicate. A supporting report is stored with the state the server gives it,
                // not ENVIADO_2.
                reporte.estado = Estado.withId(result.estadoId)
                reporte.esApoyo = true

                reporte.id = db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                return SendingReportStatus.ALREADY_REGISTERED_BY_OTHER_USER
            }

            // se registró de forma correcta
            reporte.estado = Estado.ENVIADO_2

            // The row id returned by the insert replaces reporte.id, so the caller gets the local
            // id of the newly stored denuncia.
            reporte.id = db.reporteDao().insertReporte(
                ReporteMapper.toEntity(reporte)
            )

            return SendingReportStatus.REGISTERED_SUCCESSFULLY

        } else if (response
                .exception ==
            "com.muni.exception.ViolationRestrictionsDomainException"
        ) {
            // This exception name is the only refusal told apart: it throws SendDataErrorException
            // with no argument, while any other unsuccessful response falls through to
            // SendDataErrorException(0).
            throw SendDataErrorException()
        }

        throw SendDataErrorException(0)
    }

    private suspend fun createInspeccion(reporte: Reporte): SendingReportStatus {
        val imagenes = reporte
            .imagenes!!
            .mapIndexed { index, foto ->
                MultipartUtils.createFilePart(foto, index)
            }

        // Carries the same fields as the denuncia DTO plus address, identificadorId and the radio
        // of the Area resolved from the area id. The parcel fields pass through as they are and
        // may be null here.
        val inspeccion = InspeccionDTO(
            fechaAlta = reporte.fecha.time,
            areaServicioId = reporte.area.id,
            tipoIncidenteId = reporte.tipoReclamo.id,
            observaciones =
            if (reporte.reporteAsociadoId == null)
                reporte.observaciones
            else
                "${reporte.observaciones} - Reiteración de requerimiento nro ${reporte.reporteAsociadoId}",
            latitud = reporte.latitud,
            longitud = reporte.longitud,
            identificadorId = reporte.identificadorId,
            direccion = reporte.direccion,
            barrioId = reporte.barrio?.id,
            radio = Area.withId(reporte.area.id).radio,
            nomenclaturaProvincial = reporte.nomenclaturaCatastral,
            numeroCuenta = reporte.parcelasId
        )

        // Only UnknownHostException stores the report locally and returns FAIL, writing the
        // returned row id onto reporte; any other exception throws.
        val response =
            try { api.postInspeccion(Gson().toJson(inspeccion).toRequestBody("multipart/form-data".toMediaTypeOrNull()), imagenes) }
            catch (e: UnknownHostException) {
                // Sin conexión: guardar el reporte en la cache
                reporte.id = db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                return SendingReportStatus.FAIL
            }
            catch (e: Exception) {
                throw SendDataErrorException(0)
            }

        // Respuesta del servidor
        if (response.isSuccessful) {
            reporte.estado = Estado.ENVIADO_1
            // For inspección and reclamo the response result is the incident id itself, whereas
            // createDenuncia reads an object with several fields.
            reporte.incidenteId = response.result

            // actualizar reporte
            return if (reporte.id == 0L) {
                reporte.id = db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                SendingReportStatus.REGISTERED_SUCCESSFULLY
            } else {
                db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                SendingReportStatus.REGISTERED_SUCCESSFULLY
            }
        } else if (response.exception == "com.muni.exception.IncidenteDuplicadoException") {
            // On a duplicate, the incident id from the response is kept on reporte, but nothing is
            // written to the database.
            reporte.incidenteId = response.result

            return SendingReportStatus.ALREADY_REGISTERED_BY_USER
        } else if (response.exception == "com.muni.exception.ViolationRestrictionsDomainException") {
            throw SendDataErrorException()
        }

        throw SendDataErrorException(0)
    }

    /**
     * Follows the same flow as createInspeccion, but posts through postMultipart, the call
     * createConsulta also uses, and the DTO has no parcel fields.
     */
    private suspend fun createReclamo(reporte: Reporte): SendingReportStatus {
        val imagenes = reporte
            .imagenes!!
            .mapIndexed { index, foto ->
                MultipartUtils.createFilePart(foto, index)
            }

        val reclamo = ReclamoDTO(
            fechaAlta = reporte.fecha.time,
            areaServicioId = reporte.area.id,
            tipoIncidenteId = reporte.tipoReclamo.id,
            observaciones =
            if (reporte.reporteAsociadoId == null)
                reporte.observaciones
            else
                "${reporte.observaciones} - Reiteración de requerimiento nro ${reporte.reporteAsociadoId}",
            latitud = reporte.latitud,
            longitud = reporte.longitud,
            identificadorId = reporte.identificadorId,
            direccion = reporte.direccion,
            barrioId = reporte.barrio?.id,
            radio = Area.withId(reporte.area.id).radio
        )

        // A missing connection stores the report and returns FAIL, as in createInspeccion; every
        // other exception throws SendDataErrorException(0).
        val response =
            try { api.postMultipart(Gson().toJson(reclamo).toRequestBody("multipart/form-data".toMediaTypeOrNull()), imagenes) }
            catch (e: UnknownHostException) {
                // Sin conexión: guardar el reporte en la cache
                reporte.id = db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                return SendingReportStatus.FAIL
            }
            catch (e: Exception) {
                throw SendDataErrorException(0)
            }

        // Respuesta del servidor
        if (response.isSuccessful) {
            reporte.estado = Estado.ENVIADO_1
            // The incident id returned by the server is set before the entity is built, so the
            // stored row carries it.
            reporte.incidenteId = response.result

            // actualizar reporte
            return if (reporte.id == 0L) {
                reporte.id = db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                SendingReportStatus.REGISTERED_SUCCESSFULLY
            } else {
                db.reporteDao().insertReporte(
                    ReporteMapper.toEntity(reporte)
                )

                SendingReportStatus.REGISTERED_SUCCESSFULLY
            }
        } else if (response.exception == "com.muni.exception.IncidenteDuplicadoException") {
            // As in createInspeccion, the duplicate keeps the server's incident id on reporte
            // without storing anything.
            reporte.incidenteId = response.result

            return SendingReportStatus.ALREADY_REGISTERED_BY_USER
        } else if (response.exception == "com.muni.exception.ViolationRestrictionsDomainException") {
            // A restriction violation throws SendDataErrorException with no argument; any other
            // refused response reaches the SendDataErrorException(0) below.
            throw SendDataErrorException()
        }

        throw SendDataErrorException(0)
    }
}

/*
 * Supplies the messages of a report by combining the remote API with the local database, and keeps
 * the local message table as what callers observe. A single message is fetched from the server and
 * converted to an entity, while read marks and saved messages go straight to the message DAO.
 * observeMensajes takes one snapshot of the local rows, may download and store the server's
 * messages, then switches to a live observation of that table. Failures reach the observer as
 * Result.Error values in the stream rather than as thrown exceptions.
 */
package com.alvavik.municiudadano_cordoba.data.repository

import api.AuthRepository
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.domain.model.Mensaje
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import app.datasource.ReporteDataSource
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import java.net.UnknownHostException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import mapper.toEntity
import app.notifications.Result

class MensajeRepoImpl(private val api: AuthRepository, private val db: AppDatabase) :
    ReporteDataSource {

    /**
     * An unsuccessful response reaches the caller as GetDataErrorException with its own message;
     * any other failure with the connection message.
     */
    override suspend fun getReporte(id: Long): MensajeEntity {
        try {
            val response = api.getReporte(id)
            // A successful response with a null result fails here, and the general catch below
            // turns that into the connection message.
            if(response.isSuccessful) return response.result!!.toEntity()
            throw GetDataErrorException("Error al recuperar el mensaje")
        } catch (e: GetDataErrorException) {
            // Rethrown unchanged so the general catch below does not replace the specific message.
            throw e
        } catch (e: Exception) {
            throw GetDataErrorException("Se detectaron problemas en la conexión de datos")
        }
    }

    override suspend fun markMensajesRead(id: Long) {
        db.mensajeDao().markReadByReporteId(id)
    }

    override fun observeMensajes(reporte: Reporte): Flow<Result<List<Mensaje>>> = flow {
        // first() takes only the current rows to decide whether to download; the live observation
        // is a separate subscription opened further down.
        val sync = db.mensajeDao().observeByReporteId(reporte.id).first()
        val incidenteId = reporte.incidenteId
        // Only download from the server when there are no local messages yet
        if (incidenteId != null && sync.isEmpty()) {
            emit(Result.Loading)
            try {
                val response = api.getMensajes(incidenteId)
                if (response.isSuccessful) {
                    val mensajes = response.result?.map { it.toEntity() } ?: emptyList()
                    mensajes.forEach {
                        // Tags each downloaded row with the local report id so the observation by
                        // reporteId below finds it, and marks it as synced.
                        it.reporteId = reporte.id
                        it.sincronizado = true
                    }
                    // Storing the rows is what makes them reach the observer, since nothing emits
                    // them directly.
                    db.mensajeDao().insertMensajes(ArrayList(mensajes))
                } else {
                    // After an Error the flow still goes on to the local observation, so the
                    // collector gets Error followed by Success with the local rows, which may be
                    // empty.
                    emit(Result.Error(GetDataErrorException("")))
                }
            } catch (e: UnknownHostException) {
                emit(Result.Error(InternetException))
            } catch (e: Exception) {
                emit(Result.Error(GetDataErrorException("")))
            }
        }
        // This flow does not complete on its own; it keeps mapping each new set of local rows to
        // Success for as long as it is collected.
        emitAll(
            db.mensajeDao().observeByReporteId(reporte.id).map {
                Result.Success(
                    it.map { mes ->
                        Mensaje(
                            texto = mes.texto,
                            fecha = mes.fecha,
                            id = mes.localId,
                            reporteId = mes.reporteId!!,
                            leido = mes.leido,
                            sincronizado = mes.sincronizado
                        )
                    }
                )
            }
        )
    }

    override suspend fun updateReporte(mensaje: MensajeEntity) {
        db.mensajeDao().insertMensaje(mensaje)
    }
}

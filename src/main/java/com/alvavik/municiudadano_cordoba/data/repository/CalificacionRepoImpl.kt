package com.alvavik.municiudadano_cordoba.data.repository

import api.AuthRepository
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.domain.model.Calificacion
import app.datasource.RatingDataSource
import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity
import java.util.Date

class CalificacionRepoImpl(
    private val api: AuthRepository,
    private val db: AppDatabase
) : RatingDataSource {
    /**
     * Returns null on an unsuccessful response or when no local rating exists for this report.
     * Otherwise it returns the local rating with serverId taken from the response, without saving
     * it.
     */
    override suspend fun fetchByReporte(id: Long): CalificacionEntity? {
        val response = api.getRatingRemote(id)
        if (!response.isSuccessful) {
            return null
        }
        getRating(id)?.let {
            // A success without a result means the server knows no rating yet.
            it.serverId = (response.result ?: return null).id
            return it
        }
        return null
    }

    override suspend fun getRating(reporteId: Long): CalificacionEntity? {
        return db.calificacionDao.getByIncidenteId(reporteId)
    }

    override suspend fun submitRating(calificacion: Calificacion) {
        // New ratings start without a serverId and are stamped with the current time.
        db.calificacionDao.insertCalificacion(
            CalificacionEntity(
                localId = 0,
                serverId = null,
                incidenteId = calificacion.incidenteId,
                fecha = Date(),
                nivelSatisfaccion = calificacion.nivelSatisfaccion,
                observaciones = calificacion.observaciones,
                imagen = calificacion.imagen
            )
        )
    }
}

/*
 * Fetches collection areas, collection points and green spaces for a coordinate straight from the
 * remote API, with no local storage. Collection areas and green spaces turn a missing host into
 * InternetException and other failures into GetDataErrorException, while points fall back to an
 * empty list.
 */
package com.alvavik.municiudadano_cordoba.data.repository

import android.util.Log
import api.AuthRepository
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import app.datasource.CollectionDataSource
import mapper.toPoint
import java.net.UnknownHostException

class IdentificadorRepoImpl(
    private val api: AuthRepository,
) : CollectionDataSource {

    override suspend fun getCollectionArea(
        lat: Double,
        lng: Double,
        servicio: AreaRecoleccion.TipoServicio
    ): AreaRecoleccion? {
        return try {
            val response = api.getCollectionAreaRemote(lat, lng, servicio.id)
            // A successful response can still return a null result, which the caller gets as null.
            if (response.isSuccessful) {
                response.result
            } else {
                throw GetDataErrorException()
            }
        } catch (e: UnknownHostException) {
            throw InternetException
        } catch (e: Exception) {
            throw GetDataErrorException()
        }
    }

    override suspend fun getPoints(
        sector: Int,
        lat: Double,
        lng: Double
    ): List<Point> {
        val puntos = mutableListOf<Point>()
        try {
            val response = api.getPointsRemote(sector, lat, lng)
            if (response.isSuccessful) {
                // If a successful response has no result, the NullPointerException from !! is
                // caught below and the empty list is returned.
                puntos.addAll(response.result!!.map { it.toPoint() })
            }
        } catch (e: Exception) {
            return puntos
        }
        return puntos
    }

    override suspend fun getGreenSpaces(lat: Double, lng: Double): List<EspacioVerde> {
        return try {
            api.getGreenSpacesRemote(lat, lng)
        } catch (e: UnknownHostException) {
            throw InternetException
        } catch (e: Exception) {
            Log.e("EXCEPTION", e.toString())
            throw GetDataErrorException()
        }
    }
}

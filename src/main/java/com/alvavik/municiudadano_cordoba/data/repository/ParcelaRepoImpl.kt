/*
 * Fetches the parcels around a coordinate from the map API and converts failures into the app's
 * own exceptions.
 */
package com.alvavik.municiudadano_cordoba.data.repository

import api.MapApiService
import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import app.datasource.ParcelaDataSource
import java.net.UnknownHostException

class ParcelaRepoImpl(private val api: MapApiService) : ParcelaDataSource {

    override suspend fun getParcelas(lat: Double, lng: Double): List<Parcela> = try {
        api.getParcelas(lat, lng)
    } catch (ex: UnknownHostException) {
        // A host that cannot be resolved becomes InternetException; any other failure becomes
        // GetDataErrorException, so callers only deal with these two.
        throw InternetException
    } catch (ex: Exception) {
        throw GetDataErrorException()
    }
}

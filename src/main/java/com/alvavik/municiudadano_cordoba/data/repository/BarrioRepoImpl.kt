/*
 * Downloads barrios and their boundary points into the local database, then finds the barrio whose
 * stored polygon contains a coordinate. getBarrioAt reads only what refreshData has stored in
 * AppDatabase, so it finds nothing until barrios have been saved.
 */
package com.alvavik.municiudadano_cordoba.data.repository

import api.AuthRepository
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.domain.model.Barrio
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import app.datasource.BarrioDataSource
import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.GeoPointRecord

class BarrioRepoImpl(
    private val api: AuthRepository,
    private val db: AppDatabase
) : BarrioDataSource {
    override suspend fun refreshData() {
        // Any failure of the remote call is reported as GetDataErrorException, as are unsuccessful
        // or empty responses below.
        val response = try {
            api.getBarriosRemote()
        } catch (e: Exception) {
            throw GetDataErrorException()
        }
        if (!response.isSuccessful || response.result == null) throw GetDataErrorException()
        // Each point is tagged with the id of its remote barrio, and the barrio rows are inserted
        // after all points.
        response.result.forEach { barrioRemote ->
            db.geoPointDao.insertPoints(
                ArrayList(barrioRemote.ubicaciones.map { GeoPointRecord(id = 0L, latitud = it.latitude, longitud = it.longitude, barrioId = barrioRemote.id) })
            )
        }
        db.barrioDao.insertBarrios(response.result.map { BarrioEntity(it.id, it.descripcion) })
    }

    override suspend fun getBarrioAt(lat: Double, lng: Double): Barrio? {
        // Returns the first barrio whose polygon holds the point, with edges treated as geodesic;
        // null when no polygon matches or nothing is stored.
        return db.barrioDao.getAllWithAreas().firstOrNull { barrio ->
            PolyUtil.containsLocation(
                LatLng(lat, lng),
                barrio.area.map { LatLng(it.latitud, it.longitud) },
                true
            )
        }?.barrio?.let {
            return Barrio(it.id, it.descripcion)
        }
    }
}

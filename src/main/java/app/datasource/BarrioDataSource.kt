/*
 * Declares a suspending refresh that can throw GetDataErrorException, and a coordinate lookup
 * whose Barrio result may be null.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Barrio
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException

interface BarrioDataSource {
    @Throws(GetDataErrorException::class)
    suspend fun refreshData()
    suspend fun getBarrioAt(lat: Double, lng: Double): Barrio?
}

/*
 * Declares one suspending query for the parcels at a coordinate, which can throw
 * GetDataErrorException or InternetException.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException

interface ParcelaDataSource {
    @Throws(GetDataErrorException::class, InternetException::class)
    suspend fun getParcelas(lat: Double, lng: Double): List<Parcela>
}

/*
 * A Retrofit declaration for one GET call. It sends a latitude and a longitude as query parameters
 * and decodes the reply directly into Parcela objects.
 */
package api

import com.alvavik.municiudadano_cordoba.domain.model.Parcela
import retrofit2.http.GET
import retrofit2.http.Query

/** The provincial map API: the parcels around a position, as a bare list. */
interface MapApiService {
    @GET("parcelas")
    suspend fun getParcelas(@Query("lat") lat: Double, @Query("lng") lng: Double): List<Parcela>
}

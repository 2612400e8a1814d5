/*
 * Declares three suspending queries built on a latitude and longitude: the collection area for one
 * service type, the points within a radius given in whole kilometres, and the green spaces. Only
 * the area result may be null; both list results are non-null.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.EspacioVerde
import com.alvavik.municiudadano_cordoba.domain.model.Point
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException

interface CollectionDataSource {
    /**
     * The exceptions are declared for the area and green-space queries only; getPoints declares
     * none.
     */
    @Throws(GetDataErrorException::class, InternetException::class)
    suspend fun getCollectionArea(lat: Double, lng: Double, tipo: AreaRecoleccion.TipoServicio): AreaRecoleccion?
    suspend fun getPoints(radiusKm: Int, lat: Double, lng: Double): List<Point>
    @Throws(GetDataErrorException::class, InternetException::class)
    suspend fun getGreenSpaces(lat: Double, lng: Double): List<EspacioVerde>
}

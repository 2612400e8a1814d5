package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import entity.ReporteEntity
import od.j_2
import java.io.Serializable
import java.util.ArrayList

/**
 * getReporteEntity, getAll, getLastUpdated and getCachedList do not suspend. sendReporte returns
 * only a Serializable, and getCachedList exposes a mutable ArrayList.
 */
interface ReporteRepository {

    suspend fun getReporte(id: Long): Reporte?


    fun getReporteEntity(id: Long): ReporteEntity?


    suspend fun saveReporte(reporte: ReporteEntity)


    suspend fun removeReporte(reporte: Reporte)


    suspend fun deleteReporteById(id: Long)


    fun getAll(): j_2<*>


    fun getLastUpdated(): j_2<*>

    fun getCachedList(): ArrayList<Reporte>

    @Throws(GetDataErrorException::class)
    suspend fun refresh()

    @Throws(GetDataErrorException::class, InternetException::class)
    suspend fun sendReporte(reporte: Reporte): Serializable

    suspend fun getSendStatus(reporte: Reporte): Enum<*>

    suspend fun updateReporteEntity(reporte: ReporteEntity)

    suspend fun deleteReporteRecord(reporte: Reporte)
}

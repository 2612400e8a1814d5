/*
 * Declares the contract for report storage and sync. It covers lookups by id, saving, updating and
 * deleting, and observable flows of all reports or the recently updated ones. It also covers a
 * synchronous cached list, a server refresh, sending, and fetching a report's history. Both the
 * domain Reporte and ReporteEntity appear, so a caller picks the method that matches the type it
 * holds.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.HistoricoReporte
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.enums.SendingReportStatus
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.utils.retrofit.InternetException
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity
import kotlinx.coroutines.flow.Flow

/**
 * getReporteEntity, getAll, getLastUpdated and getCachedList do not suspend. sendReporte and
 * getSendStatus are one call under two names.
 */
interface ReporteRepository {

    suspend fun getReporte(id: Long): Reporte


    /**
     * Returns null when there is no entity, whereas getReporte's Reporte result is non-null.
     */
    fun getReporteEntity(id: Long): ReporteEntity?


    suspend fun saveReporte(reporte: ReporteEntity)


    suspend fun removeReporte(reporte: Reporte)


    /**
     * Deletes by id alone, so the caller does not need to load a Reporte first.
     */
    suspend fun deleteReporteById(id: Long)


    fun getAll(): Flow<List<Reporte>>


    fun getLastUpdated(): Flow<List<Reporte>>

    fun getCachedList(): List<Reporte>

    @Throws(GetDataErrorException::class)
    suspend fun refresh()

    /**
     * The outcome comes back as a SendingReportStatus, but failures can also surface as the
     * declared exceptions.
     */
    @Throws(GetDataErrorException::class, InternetException::class)
    suspend fun sendReporte(reporte: Reporte): SendingReportStatus

    suspend fun getSendStatus(reporte: Reporte): SendingReportStatus

    suspend fun updateReporteEntity(reporte: ReporteEntity)

    suspend fun deleteReporteRecord(reporte: Reporte)

    @Throws(GetDataErrorException::class, InternetException::class)
    suspend fun getHistoricoReporte(reporte: Reporte): List<HistoricoReporte>
}

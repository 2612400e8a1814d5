package app.datasource

import app.notifications.Result
import com.alvavik.municiudadano_cordoba.domain.model.Mensaje
import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import kotlinx.coroutines.flow.Flow

interface ReporteDataSource {
    /**
     * The messages of a report. getReporte fetches one message from the server. observeMensajes does
     * not suspend; it returns the flow at once.
     */
    suspend fun updateReporte(reporte: MensajeEntity)
    @Throws(GetDataErrorException::class)
    suspend fun getReporte(reporteId: Long): MensajeEntity?
    suspend fun markMensajesRead(reporteId: Long)
    fun observeMensajes(reporte: Reporte): Flow<Result<List<Mensaje>>>
}

package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Reporte
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException
import entity.MensajeEntity
import od.j_2

interface ReporteDataSource {
    /**
     * getReporte may return null. observeReporte does not suspend; it returns j_2 at once.
     */
    suspend fun updateReporte(reporte: MensajeEntity)
    @Throws(GetDataErrorException::class)
    suspend fun getReporte(reporteId: Long): MensajeEntity?
    suspend fun deleteReporte(reporteId: Long)
    fun observeReporte(reporte: Reporte): j_2<Reporte?>
}

package com.alvavik.municiudadano_cordoba.domain.usescases.reporte

import androidx.collection.ArrayMap
import app.datasource.ReporteRepository
import com.alvavik.municiudadano_cordoba.utils.retrofit.GetDataErrorException

/**
 * UseCase que actua sobre el reporte indicado por "incidente_id";
 * los errores del repositorio se ignoran
 */
class AddReporteWebUseCase constructor(private val reporteRepo: ReporteRepository) {
    suspend operator fun invoke(params: ArrayMap<String, String>) {
        // Throws if "incidente_id" is missing (the !!) or is not a number (toLong), before the
        // repository is called.
        val id = params["incidente_id"]!!.toLong()

        try {
            // Fetches the report and stores it. Only GetDataErrorException is swallowed; any other
            // exception reaches the caller.
            reporteRepo.deleteReporteById(id)
        } catch (e: GetDataErrorException) {}
    }
}

package usecase

import android.content.Context
import app.datasource.ReporteRepository

/**
 * The rating reminder's notification (RememberCalificacionWorker posts it): the app context it is
 * shown from and the reports it links to.
 */
class NotifyCalificacionUseCase(val context: Context, val reporteRepository: ReporteRepository)

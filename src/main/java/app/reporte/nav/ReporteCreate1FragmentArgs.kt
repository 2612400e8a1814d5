/*
 * Reads the optional arguments of ReporteCreate1Fragment from a Bundle, falling back to 0 for
 * reporteAsociadoId and null for imagen when a key is absent.
 */
package app.reporte.nav

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReporteCreate1FragmentArgs(
    val reporteAsociadoId: Long = 0,
    val imagen: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReporteCreate1FragmentArgs {
            // Set before any read so that values in the Bundle are unparceled with this class's
            // loader.
            bundle.classLoader = ReporteCreate1FragmentArgs::class.java.classLoader
            val __reporteAsociadoId : Long
            if (bundle.containsKey("reporte_asociado_id")) {
                __reporteAsociadoId = bundle.getLong("reporte_asociado_id")
            } else {
                __reporteAsociadoId = 0
            }
            val __imagen : String?
            if (bundle.containsKey("imagen")) {
                // A key that is present but holds null still yields null here.
                __imagen = bundle.getString("imagen")
            } else {
                __imagen = null
            }
            return ReporteCreate1FragmentArgs(__reporteAsociadoId, __imagen)
        }
    }
}

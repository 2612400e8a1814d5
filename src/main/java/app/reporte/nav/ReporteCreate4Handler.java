/*
 * Declares one callback that takes a ReporteCreate4Fragment and returns nothing.
 */
package app.reporte.nav;

import com.alvavik.municiudadano_cordoba.presentation.reporte_create.fragments.ReporteCreate4Fragment;

public interface ReporteCreate4Handler {
    void handle(ReporteCreate4Fragment reporteCreate4Fragment);
}

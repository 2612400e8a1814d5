/*
 * Lists the sub-areas a general area splits into, for the three general areas that have any. Any
 * other area, and null, gives an empty list.
 */
package app.complaints.catalog

import app.datasource.AreaDataSource
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.Area.*

class SubAreaResolver : AreaDataSource {

    // The parameter is nullable; null matches no case and reaches else.
    override fun getSubAreas(area: Area?): List<Area> {
        return when (area) {
            // OBSTRUCCIONES_RAMAS_LUMINARIA is offered here but has no case in
            // ComplaintTypeResolver, so choosing it yields no complaint types.
            ALUMBRADO_GENERAL -> {
                listOf(
                    Area.ALUMBRADO_PROBLEMA_LUMINARIA,
                    Area.ALUMBRADO_PROBLEMA_POSTE,
                    Area.ALUMBRADO_PLAZA,
                    Area.OBSTRUCCIONES_RAMAS_LUMINARIA,
                    Area.ALUMBRADO_PROBLEMA_CABLE
                )
            }
            CLOACAS_GENERAL -> {
                listOf(
                    CLOACAS_DESBORDE_LIQUIDOS,
                    CLOACAS_PROBLEMA_TAPA,
                )
            }
            // None of these SEMAFOROS sub-areas has a case in ComplaintTypeResolver, so each
            // yields an empty type list there.
            SEMAFOROS_GENERAL -> {
                listOf(
                    SEMAFOROS_LUZ_APAGADA,
                    SEMAFOROS_LUZ_INTERMITENTE,
                    SEMAFOROS_LUZ_TRABADA,
                    SEMAFOROS_COLUMNA_ROTA
                )
            }
            else -> { emptyList() }
        }
    }

}

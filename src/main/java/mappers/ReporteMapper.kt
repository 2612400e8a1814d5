/*
 * Picks the collection service that a complaint type concerns and asks the collection data source
 * for the area serving the point under that service.
 */
package mappers

import app.datasource.CollectionDataSource
import com.alvavik.municiudadano_cordoba.domain.model.AreaRecoleccion
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo

/** Finds the waste-collection area of a point for the collection service a complaint type asks for. */
class ReporteMapper(private val collectionDataSource: CollectionDataSource) {

    /** Null for a type that is no collection service, or where no area serves the point. */
    suspend fun getAreaRecoleccion(lat: Double, lng: Double, tipo: TipoReclamo): AreaRecoleccion? {
        // Only the five collection types map to a service, for example RECOLECCION_SECOS to
        // FRACCION_SECA; any other type returns null here without querying the data source.
        val servicio = when (tipo) {
            TipoReclamo.RECOLECCION_HUMEDOS -> AreaRecoleccion.TipoServicio.FRACCION_HUMEDA
            TipoReclamo.RECOLECCION_SECOS -> AreaRecoleccion.TipoServicio.FRACCION_SECA
            TipoReclamo.RECOLECCION_RESTOS_OBRA -> AreaRecoleccion.TipoServicio.RESTOS_OBRA
            TipoReclamo.RECOLECCION_RESTOS_VERDES -> AreaRecoleccion.TipoServicio.RESTOS_VERDES
            TipoReclamo.RECOLECCION_VOLUMINOSOS -> AreaRecoleccion.TipoServicio.VOLUMINOSOS
            else -> return null
        }
        return collectionDataSource.getCollectionArea(lat, lng, servicio)
    }
}

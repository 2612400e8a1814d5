/*
 * Declares a non-suspending lookup of the TipoReclamo list for a non-null Area.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo

interface TipoReclamoDataSource {
    fun getTiposReclamo(area: Area): List<TipoReclamo>
}

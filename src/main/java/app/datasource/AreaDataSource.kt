/*
 * Declares a single lookup of the sub-areas under an area, where the parent may be null.
 */
package app.datasource

import com.alvavik.municiudadano_cordoba.domain.model.Area

interface AreaDataSource {
    fun getSubAreas(parent: Area?): List<Area>
}

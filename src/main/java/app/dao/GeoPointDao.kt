/*
 * A Room DAO that bulk-inserts GeoPointRecord rows, which BarrioDaoImpl later reads back grouped
 * by barrio_id in id order.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import com.alvavik.municiudadano_cordoba.data.local.entity.GeoPointRecord

@Dao
interface GeoPointDao {
    /**
     * Inserts a barrio's boundary points in one transaction. Points with id 0 get their id from
     * SQLite, so they keep the order of the list.
     */
    @Insert
    suspend fun insertPoints(points: ArrayList<GeoPointRecord>)
}

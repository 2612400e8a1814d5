/*
 * A Room DAO for barrio rows, with a bulk insert and a read that pairs each barrio with its stored
 * boundary points. Both are suspend calls, so Room runs them off the caller's thread.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioWithPoints

@Dao
interface BarrioDao {
    /** A barrio whose id is already stored aborts the insert. */
    @Insert
    suspend fun insertBarrios(barrios: List<BarrioEntity>)

    /** Every barrio with its boundary points, each list in the order the points were stored. */
    @Transaction
    @Query("SELECT * FROM barrio")
    suspend fun getAllWithAreas(): List<BarrioWithPoints>
}

/*
 * Implements BarrioDao directly on the database. Inserts go through a BarrioInsertAdapter inside a
 * transaction. The joined read first groups every geopoint row by barrio_id in memory, then walks
 * the barrio table and attaches each group. Both run through CoroutinesRoom.execute, which runs
 * the work on Room's executor and resumes the caller with the result.
 */
package app.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.util.getColumnIndexOrThrow
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioWithPoints
import com.alvavik.municiudadano_cordoba.data.local.entity.GeoPointRecord
import java.util.concurrent.Callable

/**
 * Room access to the barrio table and, for getAllWithAreas, to the boundary points in geopoint.
 */
class BarrioDaoImpl(private val __db: AppDatabase) : BarrioDao {
  private val __insertionAdapterOfBarrioEntity = BarrioInsertAdapter(__db)

  /**
   * One transaction makes the batch all-or-nothing. If any row fails, endTransaction runs without
   * setTransactionSuccessful and rolls back the rows already written.
   */
  override suspend fun insertBarrios(barrios: List<BarrioEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfBarrioEntity.insert(barrios)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Reads the barrios and the points in one transaction. The points are read in id order, the order
   * they were inserted in, which is the order of the polygon.
   */
  override suspend fun getAllWithAreas(): List<BarrioWithPoints> = CoroutinesRoom.execute(__db, true, CancellationSignal(), Callable<List<BarrioWithPoints>> {
    __db.beginTransaction()
    try {
      // Built before the barrio query so that each barrio is matched with one map lookup instead
      // of one query per barrio.
      val puntos = HashMap<Long, ArrayList<GeoPointRecord>>()
      __db.query("SELECT * FROM geopoint ORDER BY id", null).use { c ->
        val id = getColumnIndexOrThrow(c, "id")
        val latitud = getColumnIndexOrThrow(c, "latitud")
        val longitud = getColumnIndexOrThrow(c, "longitud")
        val barrioId = getColumnIndexOrThrow(c, "barrio_id")
        while (c.moveToNext()) {
          puntos.getOrPut(c.getLong(barrioId)) { ArrayList() }
            .add(GeoPointRecord(c.getLong(id), c.getDouble(latitud), c.getDouble(longitud), c.getLong(barrioId)))
        }
      }
      val result = ArrayList<BarrioWithPoints>()
      __db.query("SELECT * FROM barrio", null).use { c ->
        val id = getColumnIndexOrThrow(c, "id")
        val descripcion = getColumnIndexOrThrow(c, "descripcion")
        while (c.moveToNext()) {
          val barrio = BarrioEntity(c.getLong(id), c.getString(descripcion))
          // A barrio with no points gets an empty list. Points whose barrio_id matches no barrio
          // row are never returned.
          result.add(BarrioWithPoints(barrio, puntos[barrio.id] ?: emptyList()))
        }
      }
      // An exception from either cursor skips this line, so endTransaction closes the transaction
      // without marking it successful.
      __db.setTransactionSuccessful()
      result
    } finally {
      __db.endTransaction()
    }
  })
}

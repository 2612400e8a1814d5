/*
 * Stores and reads CalificacionEntity rows in the calificacion table through Room's runtime
 * classes. insertCalificacion passes the entity to an INSERT OR REPLACE adapter inside a
 * transaction. getByIncidenteId runs a one-argument SELECT and rebuilds the first matching row.
 * Both directions use the same Converters instance, so fecha is written as the Long from
 * dateToTimestamp and read back with fromTimestamp. The entity's nivelSatisfaccion and
 * observaciones land in the value and comentario columns.
 */
package app.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.local.Converters
import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity
import java.util.Date
import java.util.concurrent.Callable

public class CalificacionDaoImpl2(
  __db: AppDatabase,
) : CalificacionDao {
  val __db: RoomDatabase

  /**
   * Built once in init and reused by every insert. With OR REPLACE, a new row that clashes with a
   * stored row's key deletes that row and takes its place instead of raising a constraint error.
   */
  val __insertionAdapterOfCalificacionEntity: EntityInsertionAdapter<CalificacionEntity>

  /**
   * Shared by the insert binding and the read path, so both follow the same Date-to-Long rules.
   */
  val __converters: Converters = Converters()

  init {
    this.__db = __db
    this.__insertionAdapterOfCalificacionEntity = object : EntityInsertionAdapter<CalificacionEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `calificacion` (`incidente_id`,`value`,`comentario`,`fecha`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CalificacionEntity) {
        // The !! throws NullPointerException for an entity without incidenteId, before the
        // statement runs. Callers must set it before inserting.
        statement.bindLong(1, entity.incidenteId!!)
        statement.bindLong(2, entity.nivelSatisfaccion.toLong())
        // observaciones is written to the comentario column, and a null text binds SQL NULL.
        val _tmpComentario: String? = entity.observaciones
        if (_tmpComentario == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpComentario)
        }
        // Whenever dateToTimestamp returns null, the fecha column gets NULL.
        val _tmp: Long? = __converters.dateToTimestamp(entity.fecha)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
      }
    }
    object : EntityDeletionOrUpdateAdapter<CalificacionEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `calificacion` SET `incidente_id` = ?,`value` = ?,`comentario` = ?,`fecha` = ? WHERE `incidente_id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: CalificacionEntity) {
        statement.bindLong(1, entity.incidenteId!!)
        statement.bindLong(2, entity.nivelSatisfaccion.toLong())
        val _tmpComentario: String? = entity.observaciones
        if (_tmpComentario == null) {
          statement.bindNull(3)
        } else {
          statement.bindString(3, _tmpComentario)
        }
        val _tmp: Long? = __converters.dateToTimestamp(entity.fecha)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        statement.bindLong(5, entity.incidenteId!!)
      }
    }
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally block
   * rolls the write back. The true flag makes CoroutinesRoom run the block as a write transaction.
   */
  public override suspend fun insertCalificacion(calificacion: CalificacionEntity): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfCalificacionEntity.insert(calificacion)
      __db.setTransactionSuccessful()
      Unit
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getByIncidenteId(incidenteId: Long): CalificacionEntity? {
    val _sql: String = "SELECT * FROM calificacion WHERE incidente_id = ?"
    // The pooled query object is released in the finally block below. Index 1 fills the single ?
    // with incidenteId.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, incidenteId)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<CalificacionEntity?> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _columnIndexOfIncidenteId: Int = getColumnIndexOrThrow(_cursor, "incidente_id")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_cursor, "value")
        val _columnIndexOfComentario: Int = getColumnIndexOrThrow(_cursor, "comentario")
        val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_cursor, "fecha")
        // Only the first row is mapped, and an empty result makes the method return null.
        val _result: CalificacionEntity?
        if (_cursor.moveToFirst()) {
          val _tmpIncidenteId: Long
          _tmpIncidenteId = _cursor.getLong(_columnIndexOfIncidenteId)
          val _tmpValue: Int
          _tmpValue = _cursor.getInt(_columnIndexOfValue)
          val _tmpComentario: String?
          if (_cursor.isNull(_columnIndexOfComentario)) {
            _tmpComentario = null
          } else {
            _tmpComentario = _cursor.getString(_columnIndexOfComentario)
          }
          val _tmpFecha: Date?
          val _tmp: Long?
          if (_cursor.isNull(_columnIndexOfFecha)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_columnIndexOfFecha)
          }
          // When the column is NULL, fromTimestamp receives null, and the !! in the constructor
          // call then throws. A row without fecha therefore fails the read instead of returning
          // null.
          _tmpFecha = __converters.fromTimestamp(_tmp)
          // The value and comentario columns read here are not in the calificacion table, so
          // AppDatabase hands out CalificacionDaoImpl, not this class.
          _result = CalificacionEntity(incidenteId = _tmpIncidenteId, nivelSatisfaccion = _tmpValue, observaciones = _tmpComentario, fecha = _tmpFecha!!)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        _statement.release()
      }
    })
  }
}

/*
 * Writes and reads UsuarioEntity rows in the usuario table with Room's runtime classes.
 * insertUsuario binds id, nombre, apellido and dni into an INSERT OR REPLACE inside a transaction,
 * so saving a user with a stored id overwrites that row. getUsuario selects every row but keeps
 * only the first, and gives null when the table is empty.
 */
package app.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity
import java.util.concurrent.Callable

public class UsuarioDaoImpl(
  __db: AppDatabase,
) : UsuarioDao {
  val __db: RoomDatabase

  val __insertionAdapterOfUsuarioEntity: EntityInsertionAdapter<UsuarioEntity>

  init {
    this.__db = __db
    this.__insertionAdapterOfUsuarioEntity = object : EntityInsertionAdapter<UsuarioEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `usuario` (`id`,`nombre`,`apellido`,`dni`) VALUES (?,?,?,?)"

      // All four values bind without null checks: id is widened from Int to Long, and the three
      // strings go in as TEXT.
      protected override fun bind(statement: SupportSQLiteStatement, entity: UsuarioEntity) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.nombre)
        statement.bindString(3, entity.apellido)
        statement.bindString(4, entity.dni)
      }
    }
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped, so endTransaction in finally rolls back
   * instead of committing.
   */
  public override suspend fun insertUsuario(usuario: UsuarioEntity): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfUsuarioEntity.insert(usuario)
      __db.setTransactionSuccessful()
      Unit
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun getUsuario(): UsuarioEntity? {
    val _sql: String = "SELECT * FROM usuario"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<UsuarioEntity?> {
      val _cursor: Cursor = query(__db, _statement, false, null)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfNombre: Int = getColumnIndexOrThrow(_cursor, "nombre")
        val _columnIndexOfApellido: Int = getColumnIndexOrThrow(_cursor, "apellido")
        val _columnIndexOfDni: Int = getColumnIndexOrThrow(_cursor, "dni")
        // There is no ORDER BY, so if the table holds several users, the row SQLite returns first
        // is the one mapped and the others are ignored.
        val _result: UsuarioEntity?
        if (_cursor.moveToFirst()) {
          val _tmpId: Int
          _tmpId = _cursor.getInt(_columnIndexOfId)
          val _tmpNombre: String
          // nombre, apellido and dni are read with getString and no isNull check, matching the
          // non-null binds on insert.
          _tmpNombre = _cursor.getString(_columnIndexOfNombre)
          val _tmpApellido: String
          _tmpApellido = _cursor.getString(_columnIndexOfApellido)
          val _tmpDni: String
          _tmpDni = _cursor.getString(_columnIndexOfDni)
          // Arguments follow the UsuarioEntity constructor: id, nombre, apellido, dni.
          _result = UsuarioEntity(_tmpId,_tmpNombre,_tmpApellido,_tmpDni)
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

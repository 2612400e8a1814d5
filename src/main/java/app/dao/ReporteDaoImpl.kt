/*
 * Maps ReporteEntity to and from the reporte table through Room's runtime classes. Writes go
 * through an INSERT OR REPLACE adapter, an UPDATE OR ABORT adapter keyed by id, and a shared
 * DELETE statement, each run in a transaction by CoroutinesRoom.execute. getById, getByIncidenteId
 * and getPendientes read all twenty-one columns and rebuild entities using the one Converters
 * instance that the write adapters also use for dates, parcelas and imagenes. getAll and
 * observeConImagenes return Flows that re-run when mensaje or reporte change. The public
 * relationship fetcher fills lists of MensajeEntity keyed by incidenteId.
 */
package app.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.collection.LongSparseArray
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.db.SupportSQLiteStatement
import com.alvavik.municiudadano_cordoba.data.local.AppDatabase
import com.alvavik.municiudadano_cordoba.data.local.Converters
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteWithCalificaciones
import kotlinx.coroutines.flow.Flow
import java.util.Date
import java.util.concurrent.Callable

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
	"REDUNDANT_PROJECTION")
/**
 * Receives the AppDatabase but stores it as a RoomDatabase, which is the type the adapters and
 * query helpers below take.
 */
public class ReporteDaoImpl(
  __db: AppDatabase,
) : ReporteDao {
  /**
   * Every query, transaction and adapter in this class runs against this one database handle.
   */
  val __db: RoomDatabase

  /**
   * One instance per DAO, shared by both write adapters and every reader. A value written with
   * dateToTimestamp, fromParcelas or imagenesToJson is read back with fromTimestamp, parseParcelas
   * or parseImagenes of the same object.
   */
  val __converters: Converters = Converters()

  /**
   * Serves insertReporte, which needs the new rowid, and insertAll, which writes a list. Both
   * reuse the statement compiled from createQuery.
   */
  val __insertionAdapterOfReporteEntity: EntityInsertionAdapter<ReporteEntity>

  /**
   * Used only by updateReporte; it finds the row by id and rewrites every column from the entity.
   */
  val __updateAdapterOfReporteEntity: EntityDeletionOrUpdateAdapter<ReporteEntity>

  /**
   * One compiled DELETE shared across deleteById calls. deleteById pairs acquire with release so
   * the next call can take the same statement back.
   */
  val __preparedStmtOfDeleteById: SharedSQLiteStatement

  /**
   * The three statement holders are created here, against the same database, before any DAO method
   * can run. None of them compiles its SQL until it is first acquired.
   */
  init {
    this.__db = __db
    // With OR REPLACE, a new row that clashes on a primary or unique key makes SQLite delete the
    // stored row and insert this one. Re-inserting a report with an existing id therefore
    // overwrites it in full instead of failing.
    this.__insertionAdapterOfReporteEntity = object : EntityInsertionAdapter<ReporteEntity>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reporte` (`id`,`incidenteId`,`denunciaId`,`fecha`,`direccion`,`observaciones`,`latitud`,`longitud`,`area_id`,`tipo_reclamo_id`,`parcelas_id`,`nomenclatura_catastral`,`espacio_verde_id`,`identificador_id`,`imagenes`,`estado`,`notificacion_recibido`,`fecha_actualizacion`,`es_apoyo`,`reporte_asociado_id`,`imagen_auditoria`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Nullable fields bind SQL NULL when absent. An id of 0 binds NULL too, so a new report gets
      // its id from SQLite. Latitud, longitud, area_id, tipo_reclamo_id, estado and es_apoyo are
      // bound directly with no null branch.
      protected override fun bind(statement: SupportSQLiteStatement, entity: ReporteEntity) {
        if (entity.getId() == 0L) {
          statement.bindNull(1)
        } else {
          // A non-zero id is written as is. For example, inserting two entities with id 12 leaves
          // one row 12 holding the second entity's values.
          statement.bindLong(1, entity.getId())
        }
        val _tmpIncidenteId: Long? = entity.getIncidenteId()
        if (_tmpIncidenteId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpIncidenteId)
        }
        val _tmpDenunciaId: Long? = entity.getDenunciaId()
        if (_tmpDenunciaId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDenunciaId)
        }
        // fecha is stored as the Long from dateToTimestamp. The readers below throw whenever
        // fromTimestamp gives null for this column, so a row saved without a usable fecha cannot
        // be loaded by getById, getByIncidenteId or getPendientes.
        val _tmp: Long? = __converters.dateToTimestamp(entity.getFecha())
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmpDireccion: String? = entity.getDireccion()
        if (_tmpDireccion == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDireccion)
        }
        val _tmpObservaciones: String? = entity.getObservaciones()
        if (_tmpObservaciones == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpObservaciones)
        }
        statement.bindDouble(7, entity.getLatitud())
        statement.bindDouble(8, entity.getLongitud())
        // area_id and tipo_reclamo_id are Ints widened to Long for binding; the readers take them
        // back with getInt.
        statement.bindLong(9, entity.getArea_id().toLong())
        statement.bindLong(10, entity.getTipo_reclamo_id().toLong())
        // fromParcelas serialises the list into the parcelas_id column. The readers parse it with
        // parseParcelas only when the column holds text.
        val _tmp_1: String? = __converters.fromParcelas(entity.getParcelas())
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_1)
        }
        val _tmpNomenclatura_catastral: String? = entity.getNomenclatura_catastral()
        if (_tmpNomenclatura_catastral == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpNomenclatura_catastral)
        }
        val _tmpEspacio_verde_id: Long? = entity.getEspacio_verde_id()
        if (_tmpEspacio_verde_id == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpEspacio_verde_id)
        }
        val _tmpIdentificador_id: Long? = entity.getIdentificador_id()
        if (_tmpIdentificador_id == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpIdentificador_id)
        }
        // When imagenesToJson returns null the column is NULL. Such a report never appears in
        // getAll or observeConImagenes, because both queries require imagenes IS NOT NULL.
        val _tmp_2: String? = __converters.imagenesToJson(entity.getImagenes())
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_2)
        }
        // estado is widened from Int; getPendientes selects the rows whose stored estado equals
        // -3.
        statement.bindLong(16, entity.getEstado().toLong())
        val _tmp_3: Long? = __converters.dateToTimestamp(entity.getNotificacion_recibido())
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_3)
        }
        val _tmp_4: Long? = __converters.dateToTimestamp(entity.getFecha_actualizacion())
        if (_tmp_4 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_4)
        }
        // es_apoyo is stored as the integer 1 or 0, and the readers turn any non-zero value back
        // into true.
        val _tmp_5: Int = if (entity.getEs_apoyo()) 1 else 0
        statement.bindLong(19, _tmp_5.toLong())
        val _tmpReporteAsociadoId: Long? = entity.getReporteAsociadoId()
        if (_tmpReporteAsociadoId == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpReporteAsociadoId)
        }
        val _tmpImagen_auditoria: String? = entity.getImagen_auditoria()
        if (_tmpImagen_auditoria == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmpImagen_auditoria)
        }
      }
    }
    // Binds the id twice, at index 1 for SET and index 22 for WHERE, so the id column is rewritten
    // with its own value. If no row has that id, the statement changes nothing and raises no
    // error. OR ABORT only comes into play when a new value breaks a constraint.
    this.__updateAdapterOfReporteEntity = object : EntityDeletionOrUpdateAdapter<ReporteEntity>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `reporte` SET `id` = ?,`incidenteId` = ?,`denunciaId` = ?,`fecha` = ?,`direccion` = ?,`observaciones` = ?,`latitud` = ?,`longitud` = ?,`area_id` = ?,`tipo_reclamo_id` = ?,`parcelas_id` = ?,`nomenclatura_catastral` = ?,`espacio_verde_id` = ?,`identificador_id` = ?,`imagenes` = ?,`estado` = ?,`notificacion_recibido` = ?,`fecha_actualizacion` = ?,`es_apoyo` = ?,`reporte_asociado_id` = ?,`imagen_auditoria` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: ReporteEntity) {
        // Unlike the insert binding, an id of 0 is bound as 0 here. Updating an entity that was
        // never inserted therefore matches no row unless one really has id 0.
        statement.bindLong(1, entity.getId())
        val _tmpIncidenteId: Long? = entity.getIncidenteId()
        if (_tmpIncidenteId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpIncidenteId)
        }
        val _tmpDenunciaId: Long? = entity.getDenunciaId()
        if (_tmpDenunciaId == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpDenunciaId)
        }
        // The update binding mirrors the insert binding column for column. Any change to how a
        // column is encoded must be made in both bind methods and in the three readers.
        val _tmp: Long? = __converters.dateToTimestamp(entity.getFecha())
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmp)
        }
        val _tmpDireccion: String? = entity.getDireccion()
        if (_tmpDireccion == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, _tmpDireccion)
        }
        val _tmpObservaciones: String? = entity.getObservaciones()
        if (_tmpObservaciones == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpObservaciones)
        }
        statement.bindDouble(7, entity.getLatitud())
        statement.bindDouble(8, entity.getLongitud())
        statement.bindLong(9, entity.getArea_id().toLong())
        statement.bindLong(10, entity.getTipo_reclamo_id().toLong())
        val _tmp_1: String? = __converters.fromParcelas(entity.getParcelas())
        if (_tmp_1 == null) {
          statement.bindNull(11)
        } else {
          statement.bindString(11, _tmp_1)
        }
        val _tmpNomenclatura_catastral: String? = entity.getNomenclatura_catastral()
        if (_tmpNomenclatura_catastral == null) {
          statement.bindNull(12)
        } else {
          statement.bindString(12, _tmpNomenclatura_catastral)
        }
        val _tmpEspacio_verde_id: Long? = entity.getEspacio_verde_id()
        if (_tmpEspacio_verde_id == null) {
          statement.bindNull(13)
        } else {
          statement.bindLong(13, _tmpEspacio_verde_id)
        }
        val _tmpIdentificador_id: Long? = entity.getIdentificador_id()
        if (_tmpIdentificador_id == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmpIdentificador_id)
        }
        val _tmp_2: String? = __converters.imagenesToJson(entity.getImagenes())
        if (_tmp_2 == null) {
          statement.bindNull(15)
        } else {
          statement.bindString(15, _tmp_2)
        }
        statement.bindLong(16, entity.getEstado().toLong())
        val _tmp_3: Long? = __converters.dateToTimestamp(entity.getNotificacion_recibido())
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_3)
        }
        val _tmp_4: Long? = __converters.dateToTimestamp(entity.getFecha_actualizacion())
        if (_tmp_4 == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmp_4)
        }
        val _tmp_5: Int = if (entity.getEs_apoyo()) 1 else 0
        statement.bindLong(19, _tmp_5.toLong())
        val _tmpReporteAsociadoId: Long? = entity.getReporteAsociadoId()
        if (_tmpReporteAsociadoId == null) {
          statement.bindNull(20)
        } else {
          statement.bindLong(20, _tmpReporteAsociadoId)
        }
        val _tmpImagen_auditoria: String? = entity.getImagen_auditoria()
        if (_tmpImagen_auditoria == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmpImagen_auditoria)
        }
        statement.bindLong(22, entity.getId())
      }
    }
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM reporte WHERE id = ?"
    }
  }

  /**
   * insertAndReturnId gives the rowid of the row just written, so a report inserted with id 0
   * comes back with the rowid SQLite chose for it. If the insert throws before
   * setTransactionSuccessful, endTransaction rolls back and the exception reaches the suspended
   * caller.
   */
  public override suspend fun insertReporte(reporte: ReporteEntity): Long = CoroutinesRoom.execute(__db, true, Callable<Long> {
    __db.beginTransaction()
    try {
      val _result: Long = __insertionAdapterOfReporteEntity.insertAndReturnId(reporte)
      __db.setTransactionSuccessful()
      _result
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * handle returns how many rows changed, but that count is dropped here. Callers cannot tell an
   * update that hit a row from one that matched none.
   */
  public override suspend fun updateReporte(reporte: ReporteEntity): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __updateAdapterOfReporteEntity.handle(reporte)
      __db.setTransactionSuccessful()
      Unit
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * The statement is taken from the shared holder and bound before the transaction starts. The
   * outer finally returns it to the holder even when the delete or the commit throws. Deleting an
   * absent id changes zero rows and is not an error.
   */
  public override suspend fun deleteById(id: Long): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
    var _argIndex: Int = 1
    _stmt.bindLong(_argIndex, id)
    try {
      __db.beginTransaction()
      try {
        // executeUpdateDelete returns the number of deleted rows, which is discarded.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        Unit
      } finally {
        __db.endTransaction()
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt)
    }
  })

  /**
   * Suspends and reads outside a transaction, as set by the false flag. The same
   * CancellationSignal goes to both execute and query, so cancelling the calling coroutine can
   * interrupt the SQLite query while it runs.
   */
  public override suspend fun getById(id: Long): ReporteEntity? {
    val _sql: String = "SELECT * FROM reporte WHERE id = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, id)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, Callable<ReporteEntity?> {
      val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
      try {
        // Column positions are looked up by name once per call. getColumnIndexOrThrow throws if
        // the table lacks any of these columns, before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
        val _columnIndexOfIncidenteId: Int = getColumnIndexOrThrow(_cursor, "incidenteId")
        val _columnIndexOfDenunciaId: Int = getColumnIndexOrThrow(_cursor, "denunciaId")
        val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_cursor, "fecha")
        val _columnIndexOfDireccion: Int = getColumnIndexOrThrow(_cursor, "direccion")
        val _columnIndexOfObservaciones: Int = getColumnIndexOrThrow(_cursor, "observaciones")
        val _columnIndexOfLatitud: Int = getColumnIndexOrThrow(_cursor, "latitud")
        val _columnIndexOfLongitud: Int = getColumnIndexOrThrow(_cursor, "longitud")
        val _columnIndexOfAreaId: Int = getColumnIndexOrThrow(_cursor, "area_id")
        val _columnIndexOfTipoReclamoId: Int = getColumnIndexOrThrow(_cursor, "tipo_reclamo_id")
        val _columnIndexOfParcelasId: Int = getColumnIndexOrThrow(_cursor, "parcelas_id")
        val _columnIndexOfNomenclaturaCatastral: Int = getColumnIndexOrThrow(_cursor,
            "nomenclatura_catastral")
        val _columnIndexOfEspacioVerdeId: Int = getColumnIndexOrThrow(_cursor, "espacio_verde_id")
        val _columnIndexOfIdentificadorId: Int = getColumnIndexOrThrow(_cursor, "identificador_id")
        val _columnIndexOfImagenes: Int = getColumnIndexOrThrow(_cursor, "imagenes")
        val _columnIndexOfEstado: Int = getColumnIndexOrThrow(_cursor, "estado")
        val _columnIndexOfNotificacionRecibido: Int = getColumnIndexOrThrow(_cursor,
            "notificacion_recibido")
        val _columnIndexOfFechaActualizacion: Int = getColumnIndexOrThrow(_cursor,
            "fecha_actualizacion")
        val _columnIndexOfEsApoyo: Int = getColumnIndexOrThrow(_cursor, "es_apoyo")
        val _columnIndexOfReporteAsociadoId: Int = getColumnIndexOrThrow(_cursor,
            "reporte_asociado_id")
        val _columnIndexOfImagenAuditoria: Int = getColumnIndexOrThrow(_cursor, "imagen_auditoria")
        // moveToFirst is false for an empty result, which gives null; otherwise only the first row
        // is mapped.
        val _result: ReporteEntity?
        if (_cursor.moveToFirst()) {
          val _tmpId: Long
          _tmpId = _cursor.getLong(_columnIndexOfId)
          // Each nullable column is tested with isNull before it is read, since getLong and
          // getString cannot hand back a Kotlin null.
          val _tmpIncidenteId: Long?
          if (_cursor.isNull(_columnIndexOfIncidenteId)) {
            _tmpIncidenteId = null
          } else {
            _tmpIncidenteId = _cursor.getLong(_columnIndexOfIncidenteId)
          }
          val _tmpDenunciaId: Long?
          if (_cursor.isNull(_columnIndexOfDenunciaId)) {
            _tmpDenunciaId = null
          } else {
            _tmpDenunciaId = _cursor.getLong(_columnIndexOfDenunciaId)
          }
          val _tmpFecha: Date
          val _tmp: Long?
          if (_cursor.isNull(_columnIndexOfFecha)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_columnIndexOfFecha)
          }
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          // _tmpFecha is a non-null Date. A NULL column, or a timestamp the converter maps to
          // null, therefore throws IllegalStateException, and the whole read fails instead of
          // returning a partial report.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpFecha = _tmp_1
          }
          val _tmpDireccion: String?
          if (_cursor.isNull(_columnIndexOfDireccion)) {
            _tmpDireccion = null
          } else {
            _tmpDireccion = _cursor.getString(_columnIndexOfDireccion)
          }
          val _tmpObservaciones: String?
          if (_cursor.isNull(_columnIndexOfObservaciones)) {
            _tmpObservaciones = null
          } else {
            _tmpObservaciones = _cursor.getString(_columnIndexOfObservaciones)
          }
          val _tmpLatitud: Double
          // latitud and longitud are read as Double with no isNull check, matching the insert,
          // which binds them unconditionally.
          _tmpLatitud = _cursor.getDouble(_columnIndexOfLatitud)
          val _tmpLongitud: Double
          _tmpLongitud = _cursor.getDouble(_columnIndexOfLongitud)
          val _tmpArea_id: Int
          _tmpArea_id = _cursor.getInt(_columnIndexOfAreaId)
          val _tmpTipo_reclamo_id: Int
          _tmpTipo_reclamo_id = _cursor.getInt(_columnIndexOfTipoReclamoId)
          val _tmpParcelas: ArrayList<Long>?
          val _tmp_2: String?
          if (_cursor.isNull(_columnIndexOfParcelasId)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _cursor.getString(_columnIndexOfParcelasId)
          }
          // parseParcelas runs only on text, so a NULL parcelas_id yields a null list.
          if (_tmp_2 == null) {
            _tmpParcelas = null
          } else {
            _tmpParcelas = __converters.parseParcelas(_tmp_2)
          }
          val _tmpNomenclatura_catastral: String?
          if (_cursor.isNull(_columnIndexOfNomenclaturaCatastral)) {
            _tmpNomenclatura_catastral = null
          } else {
            _tmpNomenclatura_catastral = _cursor.getString(_columnIndexOfNomenclaturaCatastral)
          }
          val _tmpEspacio_verde_id: Long?
          if (_cursor.isNull(_columnIndexOfEspacioVerdeId)) {
            _tmpEspacio_verde_id = null
          } else {
            _tmpEspacio_verde_id = _cursor.getLong(_columnIndexOfEspacioVerdeId)
          }
          val _tmpIdentificador_id: Long?
          if (_cursor.isNull(_columnIndexOfIdentificadorId)) {
            _tmpIdentificador_id = null
          } else {
            _tmpIdentificador_id = _cursor.getLong(_columnIndexOfIdentificadorId)
          }
          val _tmp_4: String?
          if (_cursor.isNull(_columnIndexOfImagenes)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _cursor.getString(_columnIndexOfImagenes)
          }
          // Unlike parcelas, parseImagenes is called even when the column is NULL, so the
          // converter decides what a missing value becomes.
          val _tmpImagenes: List<String>? = __converters.parseImagenes(_tmp_4)
          val _tmpEstado: Int
          _tmpEstado = _cursor.getInt(_columnIndexOfEstado)
          val _tmpNotificacion_recibido: Date?
          val _tmp_6: Long?
          if (_cursor.isNull(_columnIndexOfNotificacionRecibido)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _cursor.getLong(_columnIndexOfNotificacionRecibido)
          }
          // notificacion_recibido and fecha_actualizacion are nullable. Unlike fecha, a null Date
          // from fromTimestamp is passed on without error.
          _tmpNotificacion_recibido = __converters.fromTimestamp(_tmp_6)
          val _tmpFecha_actualizacion: Date?
          val _tmp_7: Long?
          if (_cursor.isNull(_columnIndexOfFechaActualizacion)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _cursor.getLong(_columnIndexOfFechaActualizacion)
          }
          _tmpFecha_actualizacion = __converters.fromTimestamp(_tmp_7)
          val _tmpEs_apoyo: Boolean
          val _tmp_8: Int
          _tmp_8 = _cursor.getInt(_columnIndexOfEsApoyo)
          // Any non-zero stored value counts as true: 1 and 2 both give true, and 0 gives false.
          _tmpEs_apoyo = _tmp_8 != 0
          val _tmpReporteAsociadoId: Long?
          if (_cursor.isNull(_columnIndexOfReporteAsociadoId)) {
            _tmpReporteAsociadoId = null
          } else {
            _tmpReporteAsociadoId = _cursor.getLong(_columnIndexOfReporteAsociadoId)
          }
          val _tmpImagen_auditoria: String?
          if (_cursor.isNull(_columnIndexOfImagenAuditoria)) {
            _tmpImagen_auditoria = null
          } else {
            _tmpImagen_auditoria = _cursor.getString(_columnIndexOfImagenAuditoria)
          }
          // Arguments are positional, and several neighbours share a type: incidenteId and
          // denunciaId are both Long?, and area_id and tipo_reclamo_id are both Int. Reordering
          // ReporteEntity's constructor without changing this call, and the matching calls in
          // getByIncidenteId and getPendientes, swaps values with no compile error.
          _result = ReporteEntity(_tmpId,_tmpIncidenteId,_tmpDenunciaId,_tmpFecha,_tmpDireccion,_tmpObservaciones,_tmpLatitud,_tmpLongitud,_tmpArea_id,_tmpTipo_reclamo_id,_tmpParcelas,_tmpNomenclatura_catastral,_tmpEspacio_verde_id,_tmpIdentificador_id,_tmpImagenes,_tmpEstado,_tmpNotificacion_recibido,_tmpFecha_actualizacion,_tmpEs_apoyo,_tmpReporteAsociadoId,_tmpImagen_auditoria)
        } else {
          _result = null
        }
        _result
      } finally {
        _cursor.close()
        // Releasing in finally returns the pooled query even when mapping throws, for example on a
        // NULL fecha.
        _statement.release()
      }
    })
  }

  /**
   * Blocking variant that runs on the calling thread without a CancellationSignal.
   * assertNotSuspendingTransaction throws if the caller is inside a suspending Room transaction,
   * where blocking DAO calls are not allowed.
   */
  public override fun getByIncidenteId(incidenteId: Long): ReporteEntity? {
    val _sql: String = "SELECT * FROM reporte WHERE incidenteId = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, incidenteId)
    __db.assertNotSuspendingTransaction()
    // There is no ORDER BY, so when several reports share the incidenteId, whichever row SQLite
    // returns first is mapped and the rest are ignored.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfIncidenteId: Int = getColumnIndexOrThrow(_cursor, "incidenteId")
      val _columnIndexOfDenunciaId: Int = getColumnIndexOrThrow(_cursor, "denunciaId")
      val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_cursor, "fecha")
      val _columnIndexOfDireccion: Int = getColumnIndexOrThrow(_cursor, "direccion")
      val _columnIndexOfObservaciones: Int = getColumnIndexOrThrow(_cursor, "observaciones")
      val _columnIndexOfLatitud: Int = getColumnIndexOrThrow(_cursor, "latitud")
      val _columnIndexOfLongitud: Int = getColumnIndexOrThrow(_cursor, "longitud")
      val _columnIndexOfAreaId: Int = getColumnIndexOrThrow(_cursor, "area_id")
      val _columnIndexOfTipoReclamoId: Int = getColumnIndexOrThrow(_cursor, "tipo_reclamo_id")
      val _columnIndexOfParcelasId: Int = getColumnIndexOrThrow(_cursor, "parcelas_id")
      val _columnIndexOfNomenclaturaCatastral: Int = getColumnIndexOrThrow(_cursor,
          "nomenclatura_catastral")
      val _columnIndexOfEspacioVerdeId: Int = getColumnIndexOrThrow(_cursor, "espacio_verde_id")
      val _columnIndexOfIdentificadorId: Int = getColumnIndexOrThrow(_cursor, "identificador_id")
      val _columnIndexOfImagenes: Int = getColumnIndexOrThrow(_cursor, "imagenes")
      val _columnIndexOfEstado: Int = getColumnIndexOrThrow(_cursor, "estado")
      val _columnIndexOfNotificacionRecibido: Int = getColumnIndexOrThrow(_cursor,
          "notificacion_recibido")
      val _columnIndexOfFechaActualizacion: Int = getColumnIndexOrThrow(_cursor,
          "fecha_actualizacion")
      val _columnIndexOfEsApoyo: Int = getColumnIndexOrThrow(_cursor, "es_apoyo")
      val _columnIndexOfReporteAsociadoId: Int = getColumnIndexOrThrow(_cursor,
          "reporte_asociado_id")
      val _columnIndexOfImagenAuditoria: Int = getColumnIndexOrThrow(_cursor, "imagen_auditoria")
      // Same per-column mapping as getById; an empty cursor returns null.
      val _result: ReporteEntity?
      if (_cursor.moveToFirst()) {
        val _tmpId: Long
        _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpIncidenteId: Long?
        if (_cursor.isNull(_columnIndexOfIncidenteId)) {
          _tmpIncidenteId = null
        } else {
          _tmpIncidenteId = _cursor.getLong(_columnIndexOfIncidenteId)
        }
        val _tmpDenunciaId: Long?
        if (_cursor.isNull(_columnIndexOfDenunciaId)) {
          _tmpDenunciaId = null
        } else {
          _tmpDenunciaId = _cursor.getLong(_columnIndexOfDenunciaId)
        }
        val _tmpFecha: Date
        val _tmp: Long?
        if (_cursor.isNull(_columnIndexOfFecha)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_columnIndexOfFecha)
        }
        val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpFecha = _tmp_1
        }
        val _tmpDireccion: String?
        if (_cursor.isNull(_columnIndexOfDireccion)) {
          _tmpDireccion = null
        } else {
          _tmpDireccion = _cursor.getString(_columnIndexOfDireccion)
        }
        val _tmpObservaciones: String?
        if (_cursor.isNull(_columnIndexOfObservaciones)) {
          _tmpObservaciones = null
        } else {
          _tmpObservaciones = _cursor.getString(_columnIndexOfObservaciones)
        }
        val _tmpLatitud: Double
        _tmpLatitud = _cursor.getDouble(_columnIndexOfLatitud)
        val _tmpLongitud: Double
        _tmpLongitud = _cursor.getDouble(_columnIndexOfLongitud)
        val _tmpArea_id: Int
        _tmpArea_id = _cursor.getInt(_columnIndexOfAreaId)
        val _tmpTipo_reclamo_id: Int
        _tmpTipo_reclamo_id = _cursor.getInt(_columnIndexOfTipoReclamoId)
        val _tmpParcelas: ArrayList<Long>?
        val _tmp_2: String?
        if (_cursor.isNull(_columnIndexOfParcelasId)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_columnIndexOfParcelasId)
        }
        if (_tmp_2 == null) {
          _tmpParcelas = null
        } else {
          _tmpParcelas = __converters.parseParcelas(_tmp_2)
        }
        val _tmpNomenclatura_catastral: String?
        if (_cursor.isNull(_columnIndexOfNomenclaturaCatastral)) {
          _tmpNomenclatura_catastral = null
        } else {
          _tmpNomenclatura_catastral = _cursor.getString(_columnIndexOfNomenclaturaCatastral)
        }
        val _tmpEspacio_verde_id: Long?
        if (_cursor.isNull(_columnIndexOfEspacioVerdeId)) {
          _tmpEspacio_verde_id = null
        } else {
          _tmpEspacio_verde_id = _cursor.getLong(_columnIndexOfEspacioVerdeId)
        }
        val _tmpIdentificador_id: Long?
        if (_cursor.isNull(_columnIndexOfIdentificadorId)) {
          _tmpIdentificador_id = null
        } else {
          _tmpIdentificador_id = _cursor.getLong(_columnIndexOfIdentificadorId)
        }
        val _tmp_4: String?
        if (_cursor.isNull(_columnIndexOfImagenes)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_columnIndexOfImagenes)
        }
        val _tmpImagenes: List<String>? = __converters.parseImagenes(_tmp_4)
        val _tmpEstado: Int
        _tmpEstado = _cursor.getInt(_columnIndexOfEstado)
        val _tmpNotificacion_recibido: Date?
        val _tmp_6: Long?
        if (_cursor.isNull(_columnIndexOfNotificacionRecibido)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getLong(_columnIndexOfNotificacionRecibido)
        }
        _tmpNotificacion_recibido = __converters.fromTimestamp(_tmp_6)
        val _tmpFecha_actualizacion: Date?
        val _tmp_7: Long?
        if (_cursor.isNull(_columnIndexOfFechaActualizacion)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getLong(_columnIndexOfFechaActualizacion)
        }
        _tmpFecha_actualizacion = __converters.fromTimestamp(_tmp_7)
        val _tmpEs_apoyo: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_columnIndexOfEsApoyo)
        _tmpEs_apoyo = _tmp_8 != 0
        val _tmpReporteAsociadoId: Long?
        if (_cursor.isNull(_columnIndexOfReporteAsociadoId)) {
          _tmpReporteAsociadoId = null
        } else {
          _tmpReporteAsociadoId = _cursor.getLong(_columnIndexOfReporteAsociadoId)
        }
        val _tmpImagen_auditoria: String?
        if (_cursor.isNull(_columnIndexOfImagenAuditoria)) {
          _tmpImagen_auditoria = null
        } else {
          _tmpImagen_auditoria = _cursor.getString(_columnIndexOfImagenAuditoria)
        }
        _result = ReporteEntity(_tmpId,_tmpIncidenteId,_tmpDenunciaId,_tmpFecha,_tmpDireccion,_tmpObservaciones,_tmpLatitud,_tmpLongitud,_tmpArea_id,_tmpTipo_reclamo_id,_tmpParcelas,_tmpNomenclatura_catastral,_tmpEspacio_verde_id,_tmpIdentificador_id,_tmpImagenes,_tmpEstado,_tmpNotificacion_recibido,_tmpFecha_actualizacion,_tmpEs_apoyo,_tmpReporteAsociadoId,_tmpImagen_auditoria)
      } else {
        _result = null
      }
      // The return inside try still runs the finally block, so the cursor is closed and the query
      // released before the caller receives the entity.
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * The Flow runs the query when collected and again whenever Room invalidates mensaje or reporte.
   * The true flag reads inside a transaction, so each emission comes from one consistent state of
   * both tables.
   */
  public override fun getAll(): Flow<List<ReporteWithCalificaciones>> {
    // This SQL must match the @Query on ReporteDao.getAll; the newest-fecha-first order comes from
    // this string.
    val _sql: String = "SELECT * FROM reporte WHERE imagenes IS NOT NULL ORDER BY fecha DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    return CoroutinesRoom.createFlow(__db, true, arrayOf("mensaje", "reporte"), ReporteWithDetailsCallable(this, _statement))
  }

  /**
   * Blocking read of rows with estado -3, lowest id first. No match gives an empty ArrayList, not
   * null, and a row whose fecha converts to null makes the whole call throw.
   */
  public override fun getPendientes(): ArrayList<ReporteEntity> {
    val _sql: String = "SELECT * FROM reporte WHERE estado = -3 ORDER BY id ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Same suspending-transaction check as in getByIncidenteId; this read also blocks the caller.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfIncidenteId: Int = getColumnIndexOrThrow(_cursor, "incidenteId")
      val _columnIndexOfDenunciaId: Int = getColumnIndexOrThrow(_cursor, "denunciaId")
      val _columnIndexOfFecha: Int = getColumnIndexOrThrow(_cursor, "fecha")
      val _columnIndexOfDireccion: Int = getColumnIndexOrThrow(_cursor, "direccion")
      val _columnIndexOfObservaciones: Int = getColumnIndexOrThrow(_cursor, "observaciones")
      val _columnIndexOfLatitud: Int = getColumnIndexOrThrow(_cursor, "latitud")
      val _columnIndexOfLongitud: Int = getColumnIndexOrThrow(_cursor, "longitud")
      val _columnIndexOfAreaId: Int = getColumnIndexOrThrow(_cursor, "area_id")
      val _columnIndexOfTipoReclamoId: Int = getColumnIndexOrThrow(_cursor, "tipo_reclamo_id")
      val _columnIndexOfParcelasId: Int = getColumnIndexOrThrow(_cursor, "parcelas_id")
      val _columnIndexOfNomenclaturaCatastral: Int = getColumnIndexOrThrow(_cursor,
          "nomenclatura_catastral")
      val _columnIndexOfEspacioVerdeId: Int = getColumnIndexOrThrow(_cursor, "espacio_verde_id")
      val _columnIndexOfIdentificadorId: Int = getColumnIndexOrThrow(_cursor, "identificador_id")
      val _columnIndexOfImagenes: Int = getColumnIndexOrThrow(_cursor, "imagenes")
      val _columnIndexOfEstado: Int = getColumnIndexOrThrow(_cursor, "estado")
      val _columnIndexOfNotificacionRecibido: Int = getColumnIndexOrThrow(_cursor,
          "notificacion_recibido")
      val _columnIndexOfFechaActualizacion: Int = getColumnIndexOrThrow(_cursor,
          "fecha_actualizacion")
      val _columnIndexOfEsApoyo: Int = getColumnIndexOrThrow(_cursor, "es_apoyo")
      val _columnIndexOfReporteAsociadoId: Int = getColumnIndexOrThrow(_cursor,
          "reporte_asociado_id")
      val _columnIndexOfImagenAuditoria: Int = getColumnIndexOrThrow(_cursor, "imagen_auditoria")
      // getCount presizes the list. For example, 4 matching rows allocate capacity 4, so adding
      // them never grows the backing array.
      val _result: ArrayList<ReporteEntity> = ArrayList<ReporteEntity>(_cursor.getCount())
      // A fresh cursor sits before the first row, so moveToNext visits each row once and the loop
      // ends when it returns false.
      while (_cursor.moveToNext()) {
        val _item: ReporteEntity
        val _tmpId: Long
        _tmpId = _cursor.getLong(_columnIndexOfId)
        val _tmpIncidenteId: Long?
        if (_cursor.isNull(_columnIndexOfIncidenteId)) {
          _tmpIncidenteId = null
        } else {
          _tmpIncidenteId = _cursor.getLong(_columnIndexOfIncidenteId)
        }
        val _tmpDenunciaId: Long?
        if (_cursor.isNull(_columnIndexOfDenunciaId)) {
          _tmpDenunciaId = null
        } else {
          _tmpDenunciaId = _cursor.getLong(_columnIndexOfDenunciaId)
        }
        val _tmpFecha: Date
        val _tmp: Long?
        if (_cursor.isNull(_columnIndexOfFecha)) {
          _tmp = null
        } else {
          _tmp = _cursor.getLong(_columnIndexOfFecha)
        }
        val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'java.util.Date', but it was NULL.")
        } else {
          _tmpFecha = _tmp_1
        }
        val _tmpDireccion: String?
        if (_cursor.isNull(_columnIndexOfDireccion)) {
          _tmpDireccion = null
        } else {
          _tmpDireccion = _cursor.getString(_columnIndexOfDireccion)
        }
        val _tmpObservaciones: String?
        if (_cursor.isNull(_columnIndexOfObservaciones)) {
          _tmpObservaciones = null
        } else {
          _tmpObservaciones = _cursor.getString(_columnIndexOfObservaciones)
        }
        val _tmpLatitud: Double
        _tmpLatitud = _cursor.getDouble(_columnIndexOfLatitud)
        val _tmpLongitud: Double
        _tmpLongitud = _cursor.getDouble(_columnIndexOfLongitud)
        val _tmpArea_id: Int
        _tmpArea_id = _cursor.getInt(_columnIndexOfAreaId)
        val _tmpTipo_reclamo_id: Int
        _tmpTipo_reclamo_id = _cursor.getInt(_columnIndexOfTipoReclamoId)
        val _tmpParcelas: ArrayList<Long>?
        val _tmp_2: String?
        if (_cursor.isNull(_columnIndexOfParcelasId)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _cursor.getString(_columnIndexOfParcelasId)
        }
        if (_tmp_2 == null) {
          _tmpParcelas = null
        } else {
          _tmpParcelas = __converters.parseParcelas(_tmp_2)
        }
        val _tmpNomenclatura_catastral: String?
        if (_cursor.isNull(_columnIndexOfNomenclaturaCatastral)) {
          _tmpNomenclatura_catastral = null
        } else {
          _tmpNomenclatura_catastral = _cursor.getString(_columnIndexOfNomenclaturaCatastral)
        }
        val _tmpEspacio_verde_id: Long?
        if (_cursor.isNull(_columnIndexOfEspacioVerdeId)) {
          _tmpEspacio_verde_id = null
        } else {
          _tmpEspacio_verde_id = _cursor.getLong(_columnIndexOfEspacioVerdeId)
        }
        val _tmpIdentificador_id: Long?
        if (_cursor.isNull(_columnIndexOfIdentificadorId)) {
          _tmpIdentificador_id = null
        } else {
          _tmpIdentificador_id = _cursor.getLong(_columnIndexOfIdentificadorId)
        }
        val _tmp_4: String?
        if (_cursor.isNull(_columnIndexOfImagenes)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _cursor.getString(_columnIndexOfImagenes)
        }
        val _tmpImagenes: List<String>? = __converters.parseImagenes(_tmp_4)
        val _tmpEstado: Int
        _tmpEstado = _cursor.getInt(_columnIndexOfEstado)
        val _tmpNotificacion_recibido: Date?
        val _tmp_6: Long?
        if (_cursor.isNull(_columnIndexOfNotificacionRecibido)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _cursor.getLong(_columnIndexOfNotificacionRecibido)
        }
        _tmpNotificacion_recibido = __converters.fromTimestamp(_tmp_6)
        val _tmpFecha_actualizacion: Date?
        val _tmp_7: Long?
        if (_cursor.isNull(_columnIndexOfFechaActualizacion)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _cursor.getLong(_columnIndexOfFechaActualizacion)
        }
        _tmpFecha_actualizacion = __converters.fromTimestamp(_tmp_7)
        val _tmpEs_apoyo: Boolean
        val _tmp_8: Int
        _tmp_8 = _cursor.getInt(_columnIndexOfEsApoyo)
        _tmpEs_apoyo = _tmp_8 != 0
        val _tmpReporteAsociadoId: Long?
        if (_cursor.isNull(_columnIndexOfReporteAsociadoId)) {
          _tmpReporteAsociadoId = null
        } else {
          _tmpReporteAsociadoId = _cursor.getLong(_columnIndexOfReporteAsociadoId)
        }
        val _tmpImagen_auditoria: String?
        if (_cursor.isNull(_columnIndexOfImagenAuditoria)) {
          _tmpImagen_auditoria = null
        } else {
          _tmpImagen_auditoria = _cursor.getString(_columnIndexOfImagenAuditoria)
        }
        // Same positional constructor call as in getById; keep all three readers in step with
        // ReporteEntity.
        _item = ReporteEntity(_tmpId,_tmpIncidenteId,_tmpDenunciaId,_tmpFecha,_tmpDireccion,_tmpObservaciones,_tmpLatitud,_tmpLongitud,_tmpArea_id,_tmpTipo_reclamo_id,_tmpParcelas,_tmpNomenclatura_catastral,_tmpEspacio_verde_id,_tmpIdentificador_id,_tmpImagenes,_tmpEstado,_tmpNotificacion_recibido,_tmpFecha_actualizacion,_tmpEs_apoyo,_tmpReporteAsociadoId,_tmpImagen_auditoria)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * All rows go through one transaction. If the third of five entities fails, the first two are
   * rolled back as well, and an empty list writes nothing.
   */
  public override suspend fun insertAll(reportes: ArrayList<ReporteEntity>): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfReporteEntity.insert(reportes)
      __db.setTransactionSuccessful()
      Unit
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Keeps the three reports with the latest fecha_actualizacion among those that have imagenes.
   * SQLite sorts NULL below any value, so with DESC a report whose fecha_actualizacion is NULL
   * comes after dated ones. For example, dates t5 > t4 > t3 plus one NULL emit t5, t4, t3.
   */
  public override fun observeConImagenes(): Flow<List<ReporteWithCalificaciones>> {
    val _sql: String = "SELECT * FROM reporte WHERE imagenes IS NOT NULL ORDER BY fecha_actualizacion DESC LIMIT 3"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // Re-emits after any change to mensaje or reporte, like getAll, but passes the statement to
    // ReporteWithCalificacionesCallable.
    return CoroutinesRoom.createFlow(__db, true, arrayOf("mensaje", "reporte"), ReporteWithCalificacionesCallable(this, _statement)) as Flow<List<ReporteWithCalificaciones>>
  }

  /**
   * Fills lists already placed in _map, keyed by incidenteId, with the MensajeEntity rows whose
   * incidenteId matches; messages are joined on incidenteId, not on reporteId. The caller must put
   * a list under each key beforehand, because rows are only appended to lists found in the map.
   */
  public fun __fetchRelationshipmensajeAscomAlvavikMuniciudadanoCordobaDataLocalEntityMensajeEntity(_map: LongSparseArray<ArrayList<MensajeEntity>>) {
    // An empty map has no keys to query, so nothing is read.
    if (_map.isEmpty()) {
      return
    }
    // Consulta por lotes para no superar el límite de parámetros de SQLite
    if (_map.size() > 999) {
      // recursiveFetchLongSparseArray splits the keys into chunks of at most 999 and calls this
      // method on each chunk, so every recursive call takes the direct path below. For example,
      // 2500 keys become calls with 999, 999 and 502 keys.
      recursiveFetchLongSparseArray(_map, true) {
        __fetchRelationshipmensajeAscomAlvavikMuniciudadanoCordobaDataLocalEntityMensajeEntity(it)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is spelled out in a fixed order, which is why the indices below are the
    // constants 0 to 8 instead of being looked up by name.
    _stringBuilder.append("SELECT `localId`,`serverId`,`texto`,`fecha`,`urlAdjunto`,`incidenteId`,`reporteId`,`isMine`,`leido` FROM `mensaje` WHERE `incidenteId` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one ? per key, separated by commas; three keys give IN (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // There are no other arguments, so the bind count equals the number of keys.
    val _argCount: Int = 0 + _inputSize
    // The pooled query is acquired with the exact argument count so that every placeholder gets a
    // binding.
    val _stmt: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, _argCount)
    var _argIndex: Int = 1
    // Keys are bound in the map's index order, starting at index 1. Result rows are not tied to
    // that order and are routed by their own incidenteId instead.
    for (_index: Int in 0 until _map.size()) {
      val _item: Long = _map.keyAt(_index)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    // No cancellation signal and no transaction are used here; the query runs on whatever thread
    // calls this method.
    val _cursor: Cursor = query(__db, _stmt, false, null)
    try {
      // If the cursor lacks incidenteId, the method returns without touching the lists, and the
      // finally block still closes the cursor.
      val _itemKeyIndex: Int = getColumnIndex(_cursor, "incidenteId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfLocalId: Int = 0
      val _columnIndexOfServerId: Int = 1
      val _columnIndexOfTexto: Int = 2
      val _columnIndexOfFecha: Int = 3
      val _columnIndexOfUrlAdjunto: Int = 4
      val _columnIndexOfIncidenteId: Int = 5
      val _columnIndexOfReporteId: Int = 6
      val _columnIndexOfIsMine: Int = 7
      val _columnIndexOfLeido: Int = 8
      // Rows are appended in cursor order, and the query has no ORDER BY, so the order of messages
      // within each list follows whatever order SQLite returns them in.
      while (_cursor.moveToNext()) {
        val _tmpKey: Long
        _tmpKey = _cursor.getLong(_itemKeyIndex)
        // Every queried key came from the map, so a null here means the map held the key without a
        // list, and that row is skipped.
        val _tmpRelation: ArrayList<MensajeEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_2: MensajeEntity
          val _tmpLocalId: Long
          _tmpLocalId = _cursor.getLong(_columnIndexOfLocalId)
          val _tmpServerId: Long?
          if (_cursor.isNull(_columnIndexOfServerId)) {
            _tmpServerId = null
          } else {
            _tmpServerId = _cursor.getLong(_columnIndexOfServerId)
          }
          val _tmpTexto: String
          // texto and incidenteId are read without isNull checks because MensajeEntity takes them
          // as non-null values.
          _tmpTexto = _cursor.getString(_columnIndexOfTexto)
          val _tmpFecha: Date
          val _tmp: Long?
          if (_cursor.isNull(_columnIndexOfFecha)) {
            _tmp = null
          } else {
            _tmp = _cursor.getLong(_columnIndexOfFecha)
          }
          val _tmp_1: Date? = __converters.fromTimestamp(_tmp)
          // A message with NULL fecha throws IllegalStateException and aborts the whole fetch,
          // leaving the lists holding only the rows read before it; the cursor is still closed.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'java.util.Date', but it was NULL.")
          } else {
            _tmpFecha = _tmp_1
          }
          val _tmpUrlAdjunto: String?
          if (_cursor.isNull(_columnIndexOfUrlAdjunto)) {
            _tmpUrlAdjunto = null
          } else {
            _tmpUrlAdjunto = _cursor.getString(_columnIndexOfUrlAdjunto)
          }
          val _tmpIncidenteId: Long
          _tmpIncidenteId = _cursor.getLong(_columnIndexOfIncidenteId)
          val _tmpReporteId: Long?
          if (_cursor.isNull(_columnIndexOfReporteId)) {
            _tmpReporteId = null
          } else {
            // reporteId may be NULL and then becomes null, even though matching in this method is
            // done by incidenteId.
            _tmpReporteId = _cursor.getLong(_columnIndexOfReporteId)
          }
          val _tmpIsMine: Boolean
          val _tmp_2: Int
          _tmp_2 = _cursor.getInt(_columnIndexOfIsMine)
          // isMine and leido come back as Booleans, and any non-zero stored value is true.
          _tmpIsMine = _tmp_2 != 0
          val _tmpLeido: Boolean
          val _tmp_3: Int
          _tmp_3 = _cursor.getInt(_columnIndexOfLeido)
          _tmpLeido = _tmp_3 != 0
          // Positional like the report mapping: the argument order must match MensajeEntity's
          // constructor, where localId, serverId and the other values must keep this exact
          // sequence.
          _item_2 = MensajeEntity(_tmpLocalId,_tmpServerId,_tmpTexto,_tmpFecha,_tmpUrlAdjunto,_tmpIncidenteId,_tmpReporteId,_tmpIsMine,_tmpLeido)
          _tmpRelation.add(_item_2)
        }
      }
    } finally {
      _cursor.close()
    }
  }
}

/*
 * Tests the Room database AppDatabase together with its DAOs, as the app's dependency component
 * provides it. Coverage includes schema version and identity, validation of a pre-existing file,
 * clearing, ids, ordering and reactive queries. AppRule supplies the application and its
 * component. open takes the database from the component's provider and remembers it so the After
 * method closes it. The Before method deletes the database file, so every test starts empty.
 * Suspending DAO calls run directly in runBlocking. Blocking calls and raw queries run on
 * Dispatchers.IO, because Room rejects blocking access on the main thread, which is the
 * Robolectric test thread.
 */
package com.alvavik.municiudadano_cordoba.data.local

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import app.di.AppComponentImpl
import dagger.hilt.android.internal.modules.ApplicationContextModule
import com.alvavik.municiudadano_cordoba.data.local.entity.BarrioEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.CalificacionEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.GeoPointRecord
import com.alvavik.municiudadano_cordoba.data.local.entity.MensajeEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteEntity
import com.alvavik.municiudadano_cordoba.data.local.entity.ReporteWithCalificaciones
import com.alvavik.municiudadano_cordoba.data.local.entity.UsuarioEntity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule

/** The local database, as the app's component builds it (provider 7). */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    @get:Rule val rule = AppRule()
    /**
     * A getter, so rule.app is read each time it is used, after the rule has set up, not when the
     * class is constructed.
     */
    private val context: Context get() = rule.app
    /**
     * Only the most recently opened database is kept. A test that opens a second one must close
     * the first itself.
     */
    private var db: AppDatabase? = null

    /**
     * The default reuses the rule's component. Passing a new AppComponentImpl yields a separate
     * database instance over the same file.
     */
    private fun open(component: AppComponentImpl = rule.component): AppDatabase = component.database.get().also { db = it }

    @Before
    fun clean() {
        // The file name must match the one the database opens, since one test also writes this
        // file by hand.
        context.deleteDatabase("app_ciudadana_db")
    }

    @After
    fun close() {
        db?.close()
    }

    /**
     * The defaults give estado 5, fecha 1000, one image path and two parcel ids.
     * fechaActualizacion is set only when actualizado is given, so tests vary just the fields they
     * check.
     */
    private fun reporte(id: Long = 0, incidenteId: Long? = null, fecha: Long = 1000, estado: Int = 5,
                        imagenes: List<String>? = listOf("/fotos/a.jpg"), actualizado: Long? = null) =
        ReporteEntity(id = id, incidenteId = incidenteId, fecha = Date(fecha), direccion = "Colón 100",
            latitud = -31.4, longitud = -64.18, areaId = 3, tipoReclamoId = 7, parcelasId = listOf(11L, 12L),
            imagenes = imagenes, estado = estado, fechaActualizacion = actualizado?.let { Date(it) })

    private fun mensaje(texto: String, fecha: Long, reporteId: Long, incidenteId: Long = 500) =
        MensajeEntity(serverId = fecha, texto = texto, fecha = Date(fecha), incidenteId = incidenteId, reporteId = reporteId)

    /**
     * The table name is spliced into the SQL, so only the fixed table names of this class are
     * passed.
     */
    private fun count(db: AppDatabase, table: String): Int =
        db.query("SELECT COUNT(*) FROM $table", null).use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun createsTheVersion10SchemaWithItsIdentity() = runBlocking {
        val db = open()
        withContext(Dispatchers.IO) {
            // Getting the writable database opens the file and runs creation. The version and
            // Room's master table exist only after this.
            val sqlite = db.openHelper.writableDatabase
            assertEquals(10, sqlite.version)
            // Room keeps its schema identity hash in room_master_table under id 42. It is compared
            // with the literal as written.
            sqlite.query("SELECT identity_hash FROM room_master_table WHERE id = 42").use {
                assertTrue(it.moveToFirst())
                assertEquals("b9424fe04122d93ecf5d1d0773b44afd", it.getString(0))
            }
            for (table in listOf("usuario", "reporte", "calificacion", "mensaje", "barrio", "geopoint")) {
                assertEquals(table, 0, count(db, table))
            }
        }
    }

    @Test
    fun validatesTheTablesOfAFileItDidNotCreate() = runBlocking {
        // Writes a database file by hand with only the usuario and reporte tables. Room then opens
        // a file it did not create and must check those tables against its own schema.
        fun existingFile(reporteColumns: String) {
            context.deleteDatabase("app_ciudadana_db")
            SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("app_ciudadana_db").apply { parentFile!!.mkdirs() }, null).use {
                it.execSQL("CREATE TABLE `usuario` (`id` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `apellido` TEXT NOT NULL, `dni` TEXT NOT NULL, PRIMARY KEY(`id`))")
                it.execSQL("CREATE TABLE `reporte` ($reporteColumns)")
            }
        }
        val reporteColumns = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incidenteId` INTEGER, `denunciaId` INTEGER, `fecha` INTEGER NOT NULL, `direccion` TEXT, `observaciones` TEXT, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `area_id` INTEGER NOT NULL, `tipo_reclamo_id` INTEGER NOT NULL, `parcelas_id` TEXT, `nomenclatura_catastral` TEXT, `espacio_verde_id` INTEGER, `identificador_id` INTEGER, `imagenes` TEXT, `estado` INTEGER NOT NULL, `notificacion_recibido` INTEGER, `fecha_actualizacion` INTEGER, `es_apoyo` INTEGER NOT NULL, `reporte_asociado_id` INTEGER"

        existingFile("$reporteColumns, `imagen_auditoria` TEXT")
        // With the extra imagen_auditoria column the file is accepted: the first insert gets id 1
        // and reads back.
        open().reporteDao().run { assertEquals(1L, insertReporte(reporte())); assertEquals(1L, getById(1)!!.id) }
        // The database is closed before the next existingFile call deletes and rewrites the file.
        db!!.close()

        existingFile(reporteColumns)
        // Without imagen_auditoria the table no longer matches. Room's check runs when the file is
        // first opened, which the getById call triggers, and must raise an IllegalStateException
        // that names the column.
        try {
            // The app started anew over that file: a new component, a new database.
            open(AppComponentImpl(ApplicationContextModule(context))).reporteDao().getById(1)
            fail("a reporte table without imagen_auditoria was accepted")
        } catch (e: IllegalStateException) {
            assertTrue(e.message, e.message!!.contains("imagen_auditoria"))
        }
    }

    @Test
    fun clearAllTablesEmptiesEveryTableOnSignOut() = runBlocking {
        val db = open()
        db.usuarioDao().insertUsuario(UsuarioEntity(1, "Ana", "Paz", "20123456"))
        val id = db.reporteDao().insertReporte(reporte())
        // Each table gets one row, and the message points at the report just inserted, so every
        // table has something to clear.
        db.mensajeDao().insertMensaje(mensaje("hola", 1, id))
        db.calificacionDao.insertCalificacion(CalificacionEntity(fecha = Date(), nivelSatisfaccion = 4, incidenteId = 500))
        db.geoPointDao.insertPoints(arrayListOf(GeoPointRecord(latitud = 1.0, longitud = 2.0, barrioId = 9)))
        db.barrioDao.insertBarrios(listOf(BarrioEntity(9, "Centro")))

        withContext(Dispatchers.IO) {
            // clearAllTables blocks, so it runs inside the IO context with the counts.
            db.clearAllTables()
            for (table in listOf("usuario", "reporte", "calificacion", "mensaje", "barrio", "geopoint")) {
                assertEquals(table, 0, count(db, table))
            }
            // room_master_table keeps its single row, so the schema identity survives a sign-out.
            assertEquals(1, count(db, "room_master_table"))
        }
        assertNull(db.usuarioDao().getUsuario())
    }

    @Test
    fun newReportsGetTheirOwnIdsAndKeepEveryColumn() = runBlocking {
        val dao = open().reporteDao()
        val first = dao.insertReporte(reporte(incidenteId = 100))
        val second = dao.insertReporte(reporte(incidenteId = 200))
        assertEquals(listOf(1L, 2L), listOf(first, second))

        val stored = dao.getById(second)!!
        // Equality with a fresh entity carrying id 2 shows that every column round-trips,
        // including the list and date conversions.
        assertEquals(reporte(id = 2, incidenteId = 200), stored)
        assertEquals(listOf(11L, 12L), stored.parcelasId)
        assertEquals(listOf("/fotos/a.jpg"), stored.imagenes)
        assertEquals(100L, dao.getById(first)!!.incidenteId)

        // an id that exists replaces that row
        assertEquals(2L, dao.insertReporte(reporte(id = 2, incidenteId = 201)))
        assertEquals(201L, dao.getById(2)!!.incidenteId)
        // The replacing insert did not add a row: getAll still sees two.
        assertEquals(2, dao.getAll().first().size)
    }

    @Test
    fun insertAllUpdateDeleteAndTheQueriesOfTheWorkers() = runBlocking {
        val dao = open().reporteDao()
        // Three reports with distinct dates and states. Only the third has no images, which lets
        // the listing and pending queries be told apart.
        dao.insertAll(arrayListOf(
            reporte(incidenteId = 10, fecha = 1000, estado = 5),
            reporte(incidenteId = 20, fecha = 3000, estado = -3),
            reporte(incidenteId = 30, fecha = 2000, estado = -3, imagenes = null)))
        // The third report, the only one without images, is absent. The others come newest fecha
        // first: 3000 (incidente 20), then 1000 (incidente 10).
        assertEquals(listOf(20L, 10L), dao.getAll().first().map { it.reporte.incidenteId })

        dao.updateReporte(dao.getById(1)!!.apply { estado = 8; imagenAuditoria = "https://x/a.png" })
        assertEquals(8, dao.getById(1)!!.estado)
        assertEquals("https://x/a.png", dao.getById(1)!!.imagenAuditoria)

        withContext(Dispatchers.IO) {
            assertEquals(2L, dao.getByIncidenteId(20)!!.id)
            assertNull(dao.getByIncidenteId(99))
            // Both reports with estado -3 are pending, ids 2 and 3, including the one without
            // images.
            assertEquals(listOf(2L, 3L), dao.getPendientes().map { it.id })
        }

        dao.deleteById(2)
        assertNull(dao.getById(2))
        // Deleting report 2 leaves only report 3 pending.
        withContext(Dispatchers.IO) { assertEquals(listOf(3L), dao.getPendientes().map { it.id }) }
    }

    @Test
    fun reportFlowsEmitAgainWhenReportsOrMessagesChange() = runBlocking {
        val db = open()
        val dao = db.reporteDao()
        dao.insertReporte(reporte(incidenteId = 500, actualizado = 10))
        // An unlimited channel means the collector never waits on send, so no emission is dropped
        // while the test is busy.
        val emitted = Channel<List<ReporteWithCalificaciones>>(Channel.UNLIMITED)
        val job = launch(Dispatchers.IO) { dao.getAll().collect { emitted.send(it) } }
        // quiet drains emissions until none arrives for 500 ms, since one change may cause more
        // than one emission. next then waits up to 10 s for the emission caused by the following
        // change.
        suspend fun quiet() { while (withTimeoutOrNull(500) { emitted.receive() } != null) Unit }
        suspend fun next() = withTimeout(10_000) { emitted.receive() }

        assertEquals(1, next().size)
        quiet()
        dao.insertReporte(reporte(actualizado = 20))
        assertEquals(2, next().size)
        quiet()
        // The message is for report 1, the one with incidente 500. A new emission of getAll shows
        // that the flow also watches the mensaje table.
        db.mensajeDao().insertMensaje(mensaje("nuevo", 50, 1))
        assertEquals(listOf("nuevo"), next().single { it.reporte.incidenteId == 500L }.mensajes.map { it.texto })
        // The collector is stopped here. The last check reads a single value with first instead.
        job.cancel()

        dao.insertReporte(reporte(actualizado = 40))
        dao.insertReporte(reporte(actualizado = 30))
        // Sorted newest fechaActualizacion first: 40 (id 3), 30 (id 4), 20 (id 2). Report 1, at
        // 10, is not in the list.
        assertEquals(listOf(3L, 4L, 2L), dao.observeConImagenes().first().map { it.reporte.id })
    }

    @Test
    fun messagesOfOneReportNewestFirstAndMarkReadTouchesOnlyThatReport() = runBlocking {
        val dao = open().mensajeDao()
        // These two messages take ids 1 and 2, so the next insert must get 3.
        dao.insertMensajes(arrayListOf(mensaje("primero", 100, 1), mensaje("otro", 150, 2)))
        val id = dao.insertMensaje(mensaje("segundo", 200, 1))
        assertEquals(3L, id)
        // Saved again under its id, the message replaces its row.
        assertEquals(id, dao.insertMensaje(mensaje("segundo bis", 200, 1).apply { localId = id }))

        // Only report 1's messages appear, newest fecha first: 200 before 100.
        assertEquals(listOf("segundo bis", "primero"), dao.observeByReporteId(1).first().map { it.texto })

        dao.markReadByReporteId(1)
        assertTrue(dao.observeByReporteId(1).first().all { it.leido })
        // Marking report 1 read leaves the message of report 2 unread.
        assertEquals(listOf(false), dao.observeByReporteId(2).first().map { it.leido })
    }

    @Test
    fun savesAndReadsTheUserAndARating() = runBlocking {
        val db = open()
        db.usuarioDao().insertUsuario(UsuarioEntity(7, "Ana", "Paz", "20123456"))
        assertEquals(UsuarioEntity(7, "Ana", "Paz", "20123456"), db.usuarioDao().getUsuario())

        val fecha = Date(5000)
        db.calificacionDao.insertCalificacion(CalificacionEntity(fecha = fecha, nivelSatisfaccion = 4,
            observaciones = "bien", imagen = "/f.jpg", incidenteId = 500))
        // The id is generated as 1, and every stored field must come back as inserted.
        assertEquals(CalificacionEntity(1, null, fecha, 4, "/f.jpg", "bien", 500), db.calificacionDao.getByIncidenteId(500))
        assertNull(db.calificacionDao.getByIncidenteId(501))
    }

    @Test
    fun barriosComeBackWithTheirPointsInOrder() = runBlocking {
        val db = open()
        // Points are inserted out of barrio order. Each barrio's points must come back in
        // insertion order, so barrio 2 gets latitudes 1.0 then 2.0.
        db.geoPointDao.insertPoints(arrayListOf(
            GeoPointRecord(latitud = 1.0, longitud = 1.0, barrioId = 2),
            GeoPointRecord(latitud = 3.0, longitud = 3.0, barrioId = 1),
            GeoPointRecord(latitud = 2.0, longitud = 2.0, barrioId = 2)))
        db.barrioDao.insertBarrios(listOf(BarrioEntity(1, "Centro"), BarrioEntity(2, "Alberdi")))

        val barrios = db.barrioDao.getAllWithAreas().associateBy { it.barrio.id }
        assertEquals("Alberdi", barrios[2]!!.barrio.descripcion)
        assertEquals(listOf(1.0, 2.0), barrios[2]!!.area.map { it.latitud })
        assertEquals(listOf(3.0), barrios[1]!!.area.map { it.latitud })
    }
}

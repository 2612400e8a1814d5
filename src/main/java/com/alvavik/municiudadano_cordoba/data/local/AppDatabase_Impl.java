/*
 * Builds and checks a local SQLite schema of six tables through Room, and hands out one lazily
 * created DAO per table. createOpenHelper wraps a schema-version-10 delegate in a RoomOpenHelper.
 * That delegate creates the tables on a new file and drops them for a rebuild. On open it
 * validates every table against expected column maps, stores the database and starts the
 * invalidation tracker. The tracker watches the same six table names that createAllTables and
 * clearAllTables work on. Each DAO accessor passes this instance to its DAO and caches the result
 * in a volatile field after a locked recheck.
 */
package com.alvavik.municiudadano_cordoba.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import kotlin.jvm.internal.Intrinsics;

import app.dao.BarrioDao;
import app.dao.BarrioDaoImpl;
import app.dao.CalificacionDao;
import app.dao.CalificacionDaoImpl;
import app.dao.GeoPointDao;
import app.dao.GeoPointDaoImpl;
import app.dao.MensajeDao;
import app.dao.MensajeDaoImpl;
import app.dao.ReporteDao;
import app.dao.ReporteDaoImpl;
import app.dao.UsuarioDao;
import app.dao.UsuarioDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Supplies the concrete pieces that AppDatabase leaves open: the open helper, the invalidation
 * tracker, the migration and converter metadata, and the six DAO accessors.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field stays null until its accessor first runs, and afterwards holds the single
     * instance that every later call returns; volatile lets the unlocked read in the accessor see
     * an instance written under the lock by another thread.
     */
    public volatile ReporteDaoImpl _reporteDao;
    public volatile UsuarioDaoImpl _usuarioDao;
    public volatile CalificacionDaoImpl _calificacionDao;
    public volatile MensajeDaoImpl _mensajeDao;
    public volatile BarrioDaoImpl _barrioDao;
    public volatile GeoPointDaoImpl _geoPointDao;

    /**
     * The two empty maps say that no table has a shadow table and that no view depends on these
     * tables, so a write is reported only under the name of the table it touched.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // These table names must be the same six that createAllTables() creates. The order follows the order of
        // creation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "usuario", "reporte", "calificacion", "mensaje", "barrio", "geopoint");
    }

    /**
     * Builds the helper in two layers: a RoomOpenHelper holding the schema callbacks, then a
     * SupportSQLiteOpenHelper made by the configured factory, which calls back into the first when
     * the file is opened.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // schema version 10
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // The column types, NOT NULL flags and primary keys here must agree exactly with
                // the expected column maps in onValidateSchema(). If they differ, a freshly created database
                // fails its own validation. IF NOT EXISTS lets the statements run against a file
                // that already holds a table without throwing.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `usuario` (`id` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `apellido` TEXT NOT NULL, `dni` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // AUTOINCREMENT on reporte, calificacion, mensaje and geopoint makes SQLite keep a
                // counter in sqlite_sequence so ids of deleted rows are not handed out again;
                // usuario and barrio have a plain primary key with no such counter.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `reporte` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incidenteId` INTEGER, `denunciaId` INTEGER, `fecha` INTEGER NOT NULL, `direccion` TEXT, `observaciones` TEXT, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `area_id` INTEGER NOT NULL, `tipo_reclamo_id` INTEGER NOT NULL, `parcelas_id` TEXT, `nomenclatura_catastral` TEXT, `espacio_verde_id` INTEGER, `identificador_id` INTEGER, `imagenes` TEXT, `estado` INTEGER NOT NULL, `notificacion_recibido` INTEGER, `fecha_actualizacion` INTEGER, `es_apoyo` INTEGER NOT NULL, `reporte_asociado_id` INTEGER, `imagen_auditoria` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `calificacion` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `fecha` INTEGER NOT NULL, `nivel_satisfaccion` INTEGER NOT NULL, `imagen` TEXT, `observaciones` TEXT, `incidente_id` INTEGER)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mensaje` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `texto` TEXT NOT NULL, `fecha` INTEGER NOT NULL, `urlAdjunto` TEXT, `incidenteId` INTEGER NOT NULL, `reporteId` INTEGER, `isMine` INTEGER NOT NULL, `leido` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `barrio` (`id` INTEGER NOT NULL, `descripcion` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `geopoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `barrio_id` INTEGER NOT NULL)");
                // room_master_table sits outside the six entity tables, so neither dropAllTables
                // nor clearAllTables touches it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with INSERT OR REPLACE keeps a single row, overwritten on each
                // run; the stored hash is the same string passed as the identity hash to
                // RoomOpenHelper below, which Room compares against on later opens to detect a
                // schema that no longer matches.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9424fe04122d93ecf5d1d0773b44afd')");
            }

            // Drops only the six entity tables, each with IF EXISTS so a table already missing
            // does not abort the rest; Room calls this before createAllTables when it rebuilds the
            // schema destructively.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `usuario`");
                db.execSQL("DROP TABLE IF EXISTS `reporte`");
                db.execSQL("DROP TABLE IF EXISTS `calificacion`");
                db.execSQL("DROP TABLE IF EXISTS `mensaje`");
                db.execSQL("DROP TABLE IF EXISTS `barrio`");
                db.execSQL("DROP TABLE IF EXISTS `geopoint`");
                // mCallbacks is null when no callback was registered, so the null check skips the
                // loop in that case.
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> iter = list.iterator();
                    while (iter.hasNext()) {
                        // the registered callbacks take no action for this event
                        iter.next().getClass();
                    }
                }
            }

            // Runs after createAllTables on a brand-new file; the callback loop mirrors the one in
            // dropAllTables.
            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> iter = list.iterator();
                    while (iter.hasNext()) {
                        // the registered callbacks take no action for this event
                        iter.next().getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The opened database is stored before internalInitInvalidationTracker(db) and each callback's onOpen(db) run, so it
                // is already in place when they are called.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator<? extends RoomDatabase.Callback> iter = list.iterator();
                    while (iter.hasNext()) {
                        iter.next().onOpen(db);
                    }
                }
            }

            // Nothing has to be restored after a migration, so this stays empty.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            // Before any migration runs, DBUtil.dropFtsSyncTriggers removes the triggers Room uses
            // to keep FTS tables in sync; this schema declares no FTS table.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the six tables one at a time in the same order as createAllTables, and
            // returns a failed result at the first mismatch, so later tables are not examined on
            // that open.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsUsuario = new HashMap<>(4);
                // The arguments are name, declared type, NOT NULL flag, position in the primary
                // key (1 for the only key column, 0 for others), default value (none here) and
                // origin; TableInfo.read fills the same fields from the file for comparison.
                _columnsUsuario.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUsuario.put("nombre", new TableInfo.Column("nombre", "TEXT", true, 0, null, 1));
                _columnsUsuario.put("apellido", new TableInfo.Column("apellido", "TEXT", true, 0, null, 1));
                _columnsUsuario.put("dni", new TableInfo.Column("dni", "TEXT", true, 0, null, 1));
                // Empty foreign-key and index sets mean a table on disk that carries any foreign
                // key or index no longer matches.
                HashSet _foreignKeysUsuario = new HashSet<>(0);
                HashSet _indicesUsuario = new HashSet<>(0);
                TableInfo _infoUsuario = new TableInfo("usuario", _columnsUsuario, _foreignKeysUsuario, _indicesUsuario);
                TableInfo _existingUsuario = TableInfo.read(_db, "usuario");
                // TableInfo.equals compares the table name, the column map and the foreign keys,
                // and it also compares the index sets here because both sides have them.
                if (!_infoUsuario.equals(_existingUsuario)) {
                    // The message pairs the expected description with the one read from disk,
                    // naming the table and its entity class so the failing column can be found by
                    // diffing the two.
                    return new RoomOpenHelper.ValidationResult(false, "usuario(com.alvavik.municiudadano_cordoba.data.local.entities.UsuarioDB).\n Expected:\n" + _infoUsuario + "\n Found:\n" + _existingUsuario);
                }
                // The capacity equals the column count: 21 for reporte, as for usuario with 4,
                // calificacion with 7, mensaje with 9, barrio with 2 and geopoint with 4. Adding a
                // column means adding both a put here and the matching SQL in createAllTables().
                HashMap<String, TableInfo.Column> _columnsReporte = new HashMap<>(21);
                // AUTOINCREMENT is not among the compared fields, so only the type, the NOT NULL
                // flag and the primary key position of id are checked here.
                _columnsReporte.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Columns declared without NOT NULL in createAllTables carry false here; for
                // example incidenteId and denunciaId may hold null, while fecha, latitud and
                // longitud may not.
                _columnsReporte.put("incidenteId", new TableInfo.Column("incidenteId", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("denunciaId", new TableInfo.Column("denunciaId", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("direccion", new TableInfo.Column("direccion", "TEXT", false, 0, null, 1));
                _columnsReporte.put("observaciones", new TableInfo.Column("observaciones", "TEXT", false, 0, null, 1));
                _columnsReporte.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, 1));
                _columnsReporte.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, 1));
                _columnsReporte.put("area_id", new TableInfo.Column("area_id", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("tipo_reclamo_id", new TableInfo.Column("tipo_reclamo_id", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("parcelas_id", new TableInfo.Column("parcelas_id", "TEXT", false, 0, null, 1));
                _columnsReporte.put("nomenclatura_catastral", new TableInfo.Column("nomenclatura_catastral", "TEXT", false, 0, null, 1));
                _columnsReporte.put("espacio_verde_id", new TableInfo.Column("espacio_verde_id", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("identificador_id", new TableInfo.Column("identificador_id", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("imagenes", new TableInfo.Column("imagenes", "TEXT", false, 0, null, 1));
                _columnsReporte.put("estado", new TableInfo.Column("estado", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("notificacion_recibido", new TableInfo.Column("notificacion_recibido", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("fecha_actualizacion", new TableInfo.Column("fecha_actualizacion", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("es_apoyo", new TableInfo.Column("es_apoyo", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("reporte_asociado_id", new TableInfo.Column("reporte_asociado_id", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("imagen_auditoria", new TableInfo.Column("imagen_auditoria", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysReporte = new HashSet<>(0);
                HashSet _indicesReporte = new HashSet<>(0);
                TableInfo _infoReporte = new TableInfo("reporte", _columnsReporte, _foreignKeysReporte, _indicesReporte);
                TableInfo _existingReporte = TableInfo.read(_db, "reporte");
                if (!_infoReporte.equals(_existingReporte)) {
                    return new RoomOpenHelper.ValidationResult(false, "reporte(com.alvavik.municiudadano_cordoba.data.local.entities.ReporteDB).\n Expected:\n" + _infoReporte + "\n Found:\n" + _existingReporte);
                }
                HashMap<String, TableInfo.Column> _columnsCalificacion = new HashMap<>(7);
                _columnsCalificacion.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
                _columnsCalificacion.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, 1));
                _columnsCalificacion.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0, null, 1));
                _columnsCalificacion.put("nivel_satisfaccion", new TableInfo.Column("nivel_satisfaccion", "INTEGER", true, 0, null, 1));
                _columnsCalificacion.put("imagen", new TableInfo.Column("imagen", "TEXT", false, 0, null, 1));
                _columnsCalificacion.put("observaciones", new TableInfo.Column("observaciones", "TEXT", false, 0, null, 1));
                _columnsCalificacion.put("incidente_id", new TableInfo.Column("incidente_id", "INTEGER", false, 0, null, 1));
                HashSet _foreignKeysCalificacion = new HashSet<>(0);
                HashSet _indicesCalificacion = new HashSet<>(0);
                TableInfo _infoCalificacion = new TableInfo("calificacion", _columnsCalificacion, _foreignKeysCalificacion, _indicesCalificacion);
                TableInfo _existingCalificacion = TableInfo.read(_db, "calificacion");
                if (!_infoCalificacion.equals(_existingCalificacion)) {
                    return new RoomOpenHelper.ValidationResult(false, "calificacion(com.alvavik.municiudadano_cordoba.data.local.entities.CalificacionDB).\n Expected:\n" + _infoCalificacion + "\n Found:\n" + _existingCalificacion);
                }
                HashMap<String, TableInfo.Column> _columnsMensaje = new HashMap<>(9);
                _columnsMensaje.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
                _columnsMensaje.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, 1));
                _columnsMensaje.put("texto", new TableInfo.Column("texto", "TEXT", true, 0, null, 1));
                _columnsMensaje.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0, null, 1));
                _columnsMensaje.put("urlAdjunto", new TableInfo.Column("urlAdjunto", "TEXT", false, 0, null, 1));
                // In mensaje, incidenteId is NOT NULL, unlike the column of the same name in
                // reporte, so each table's map has to follow its own CREATE statement rather than
                // a shared one.
                _columnsMensaje.put("incidenteId", new TableInfo.Column("incidenteId", "INTEGER", true, 0, null, 1));
                _columnsMensaje.put("reporteId", new TableInfo.Column("reporteId", "INTEGER", false, 0, null, 1));
                _columnsMensaje.put("isMine", new TableInfo.Column("isMine", "INTEGER", true, 0, null, 1));
                _columnsMensaje.put("leido", new TableInfo.Column("leido", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysMensaje = new HashSet<>(0);
                HashSet _indicesMensaje = new HashSet<>(0);
                TableInfo _infoMensaje = new TableInfo("mensaje", _columnsMensaje, _foreignKeysMensaje, _indicesMensaje);
                TableInfo _existingMensaje = TableInfo.read(_db, "mensaje");
                if (!_infoMensaje.equals(_existingMensaje)) {
                    return new RoomOpenHelper.ValidationResult(false, "mensaje(com.alvavik.municiudadano_cordoba.data.local.entities.MensajeDB).\n Expected:\n" + _infoMensaje + "\n Found:\n" + _existingMensaje);
                }
                HashMap<String, TableInfo.Column> _columnsBarrio = new HashMap<>(2);
                _columnsBarrio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBarrio.put("descripcion", new TableInfo.Column("descripcion", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysBarrio = new HashSet<>(0);
                HashSet _indicesBarrio = new HashSet<>(0);
                TableInfo _infoBarrio = new TableInfo("barrio", _columnsBarrio, _foreignKeysBarrio, _indicesBarrio);
                TableInfo _existingBarrio = TableInfo.read(_db, "barrio");
                if (!_infoBarrio.equals(_existingBarrio)) {
                    return new RoomOpenHelper.ValidationResult(false, "barrio(com.alvavik.municiudadano_cordoba.data.local.entities.BarrioDB).\n Expected:\n" + _infoBarrio + "\n Found:\n" + _existingBarrio);
                }
                HashMap<String, TableInfo.Column> _columnsGeoPoint = new HashMap<>(4);
                _columnsGeoPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsGeoPoint.put("latitud", new TableInfo.Column("latitud", "REAL", true, 0, null, 1));
                _columnsGeoPoint.put("longitud", new TableInfo.Column("longitud", "REAL", true, 0, null, 1));
                _columnsGeoPoint.put("barrio_id", new TableInfo.Column("barrio_id", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysGeoPoint = new HashSet<>(0);
                HashSet _indicesGeoPoint = new HashSet<>(0);
                TableInfo _infoGeoPoint = new TableInfo("geopoint", _columnsGeoPoint, _foreignKeysGeoPoint, _indicesGeoPoint);
                TableInfo _existingGeoPoint = TableInfo.read(_db, "geopoint");
                if (!_infoGeoPoint.equals(_existingGeoPoint)) {
                    return new RoomOpenHelper.ValidationResult(false, "geopoint(com.alvavik.municiudadano_cordoba.data.local.entities.GeoPointDB).\n Expected:\n" + _infoGeoPoint + "\n Found:\n" + _existingGeoPoint);
                }
                // Reached only after all six tables have matched; a null message accompanies
                // success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b9424fe04122d93ecf5d1d0773b44afd", "5251e09970714959692a47230b6826f6");
        // The context and the file name come straight from the configuration Room built; a null
        // name gives SQLite an in-memory database instead of a file.
        Context context = configuration.context;
        // Kotlin's check throws a NullPointerException right here if the configuration carries no
        // context, before any helper is made.
        Intrinsics.checkNotNullParameter(context, "context");
        String name = configuration.name;
        // The two false flags are passed for the library's options to keep the file in the
        // no-backup directory and to allow data loss when recovering a corrupt file.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false);
        // The result is what Room opens; each open goes through this factory-made helper, which
        // calls into the RoomOpenHelper, and from there into the delegate above.
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    /**
     * No automatic migrations are declared, so an empty list is returned, and any version step
     * must come from migrations given elsewhere.
     */
    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList();
    }

    /**
     * Every DAO is listed with an empty list, meaning none needs a type converter; Room checks
     * this map against the converters supplied when the database was built.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(ReporteDao.class, Collections.emptyList());
        typeConvertersMap.put(UsuarioDao.class, Collections.emptyList());
        typeConvertersMap.put(CalificacionDao.class, Collections.emptyList());
        typeConvertersMap.put(MensajeDao.class, Collections.emptyList());
        typeConvertersMap.put(BarrioDao.class, Collections.emptyList());
        typeConvertersMap.put(GeoPointDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    /**
     * Returns an empty set because no automatic migration needs a spec object.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    /**
     * Double-checked lazy creation: the first read skips the lock once the DAO exists, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    @Override
    public final ReporteDao reporteDao() {
        if (this._reporteDao != null) {
            return this._reporteDao;
        }
        // Locks on the database instance itself, so all six accessors share one lock; creating one
        // DAO briefly blocks the first call to any other.
        synchronized (this) {
            if (this._reporteDao == null) {
                this._reporteDao = new ReporteDaoImpl(this);
            }
            return this._reporteDao;
        }
    }

    /**
     * Same lazy, locked creation as reporteDao, for the usuario DAO.
     */
    @Override
    public final UsuarioDao usuarioDao() {
        if (this._usuarioDao != null) {
            return this._usuarioDao;
        }
        synchronized (this) {
            if (this._usuarioDao == null) {
                this._usuarioDao = new UsuarioDaoImpl(this);
            }
            return this._usuarioDao;
        }
    }

    /**
     * Same lazy, locked creation as reporteDao, for the mensaje DAO.
     */
    @Override
    public final MensajeDao mensajeDao() {
        if (this._mensajeDao != null) {
            return this._mensajeDao;
        }
        synchronized (this) {
            if (this._mensajeDao == null) {
                this._mensajeDao = new MensajeDaoImpl(this);
            }
            return this._mensajeDao;
        }
    }

    /**
     * Same lazy, locked creation as reporteDao, for the barrio DAO.
     */
    @Override
    public final BarrioDao getBarrioDao() {
        if (this._barrioDao != null) {
            return this._barrioDao;
        }
        synchronized (this) {
            if (this._barrioDao == null) {
                this._barrioDao = new BarrioDaoImpl(this);
            }
            return this._barrioDao;
        }
    }

    /**
     * Same lazy, locked creation as reporteDao, for the calificacion DAO.
     */
    @Override
    public final CalificacionDao getCalificacionDao() {
        if (this._calificacionDao != null) {
            return this._calificacionDao;
        }
        synchronized (this) {
            if (this._calificacionDao == null) {
                this._calificacionDao = new CalificacionDaoImpl(this);
            }
            return this._calificacionDao;
        }
    }

    /**
     * Same lazy, locked creation as reporteDao, for the geopoint DAO.
     */
    @Override
    public final GeoPointDao getGeoPointDao() {
        if (this._geoPointDao != null) {
            return this._geoPointDao;
        }
        synchronized (this) {
            if (this._geoPointDao == null) {
                this._geoPointDao = new GeoPointDaoImpl(this);
            }
            return this._geoPointDao;
        }
    }

    // Empties every table in one transaction, then checkpoints the WAL and vacuums when no transaction is open.
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the database allows main-thread queries,
        // because the deletes and the VACUUM below can take long.
        assertNotMainThread();
        // Opening the writable database here may itself trigger creation, migration or validation
        // through the delegate before any row is deleted.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        // The deletes sit inside the try so that endTransaction() in the finally block runs even when
        // one of them throws.
        try {
            // beginTransaction goes through the database class rather than _db directly, so Room's
            // own transaction handling and invalidation tracking apply to these deletes.
            beginTransaction();
            // The schema declares no foreign keys, so the delete order does not matter for
            // constraints; a failure in any delete leaves the transaction unmarked and rolls all
            // of them back.
            _db.execSQL("DELETE FROM `usuario`");
            _db.execSQL("DELETE FROM `reporte`");
            _db.execSQL("DELETE FROM `calificacion`");
            _db.execSQL("DELETE FROM `mensaje`");
            _db.execSQL("DELETE FROM `barrio`");
            _db.execSQL("DELETE FROM `geopoint`");
            // Only reached when all six deletes succeed; without it endTransaction rolls the
            // deletes back.
            setTransactionSuccessful();
        } finally {
            // endTransaction() runs before the checkpoint and the vacuum. Both of those come after
            // the deletes have ended.
            endTransaction();
            // A full WAL checkpoint copies logged pages back into the main file; the returned
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so when this method runs within a
            // caller's outer transaction the vacuum is skipped and only the deletes and the
            // checkpoint take effect.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }
}

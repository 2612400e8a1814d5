package com.alvavik.municiudadano_cordoba.data.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import cd.g_2;

import com.google.android.gms.internal.measurement.t0_2;

import dao.BarrioDao;
import dao.BarrioDaoImpl;
import app.dao.CalificacionDao;
import dao.CalificacionDaoImpl;
import dao.GeoPointDao;
import app.dao.GeoPointDaoImpl;
import app.dao.MensajeDao;
import app.dao.MensajeDaoImpl;
import dao.ReporteDao;
import app.dao.ReporteDaoImpl;
import app.dao.UsuarioDao;
import app.dao.UsuarioDaoImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Each DAO field is volatile so that a thread reading it outside the lock in the getters below
     * sees a fully built instance, never a partly built one.
     */
    public volatile ReporteDaoImpl _reporteDao;
    public volatile UsuarioDaoImpl _usuarioDao;
    public volatile CalificacionDaoImpl _calificacionDao;
    public volatile MensajeDaoImpl _mensajeDao;
    public volatile BarrioDaoImpl _barrioDao;
    public volatile GeoPointDaoImpl _geoPointDao;

    @Override
    public final InvalidationTracker e() {
        // These table names must be the same six that a() creates. The order follows the order of
        // creation.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "usuario", "reporte", "calificacion", "mensaje", "barrio", "geopoint");
    }

    @Override
    public final u2.c_2 f(DatabaseConfiguration configuration) {
        // schema version 10
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
            @Override
            public final void a(FrameworkSQLiteDatabase _db) {
                // The column types, NOT NULL flags and primary keys here must agree exactly with
                // the expected column maps in g(). If they differ, a freshly created database
                // fails its own validation. IF NOT EXISTS lets the statements run against a file
                // that already holds a table without throwing.
                _db.v("CREATE TABLE IF NOT EXISTS `usuario` (`id` INTEGER NOT NULL, `nombre` TEXT NOT NULL, `apellido` TEXT NOT NULL, `dni` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.v("CREATE TABLE IF NOT EXISTS `reporte` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incidenteId` INTEGER, `denunciaId` INTEGER, `fecha` INTEGER NOT NULL, `direccion` TEXT, `observaciones` TEXT, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `area_id` INTEGER NOT NULL, `tipo_reclamo_id` INTEGER NOT NULL, `parcelas_id` TEXT, `nomenclatura_catastral` TEXT, `espacio_verde_id` INTEGER, `identificador_id` INTEGER, `imagenes` TEXT, `estado` INTEGER NOT NULL, `notificacion_recibido` INTEGER, `fecha_actualizacion` INTEGER, `es_apoyo` INTEGER NOT NULL, `reporte_asociado_id` INTEGER, `imagen_auditoria` TEXT)");
                _db.v("CREATE TABLE IF NOT EXISTS `calificacion` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `fecha` INTEGER NOT NULL, `nivel_satisfaccion` INTEGER NOT NULL, `imagen` TEXT, `observaciones` TEXT, `incidente_id` INTEGER)");
                _db.v("CREATE TABLE IF NOT EXISTS `mensaje` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serverId` INTEGER, `texto` TEXT NOT NULL, `fecha` INTEGER NOT NULL, `urlAdjunto` TEXT, `incidenteId` INTEGER NOT NULL, `reporteId` INTEGER, `isMine` INTEGER NOT NULL, `leido` INTEGER NOT NULL)");
                _db.v("CREATE TABLE IF NOT EXISTS `barrio` (`id` INTEGER NOT NULL, `descripcion` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.v("CREATE TABLE IF NOT EXISTS `geopoint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `latitud` REAL NOT NULL, `longitud` REAL NOT NULL, `barrio_id` INTEGER NOT NULL)");
                _db.v("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id 42 keeps exactly one row in room_master_table.
                // The hash written here is the same literal passed to RoomOpenHelper below. If one
                // of them changes without the other, opening an existing file no longer matches.
                _db.v("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9424fe04122d93ecf5d1d0773b44afd')");
            }

            @Override
            public final void b(FrameworkSQLiteDatabase db) {
                // IF EXISTS keeps this from throwing when a table is already missing. All six
                // tables go, so the database is left with no user data.
                db.v("DROP TABLE IF EXISTS `usuario`");
                db.v("DROP TABLE IF EXISTS `reporte`");
                db.v("DROP TABLE IF EXISTS `calificacion`");
                db.v("DROP TABLE IF EXISTS `mensaje`");
                db.v("DROP TABLE IF EXISTS `barrio`");
                db.v("DROP TABLE IF EXISTS `geopoint`");
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> iter = list.iterator();
                    while (iter.hasNext()) {
                        // the registered callbacks take no action for this event
                        iter.next().getClass();
                    }
                }
            }

            @Override
            public final void c(FrameworkSQLiteDatabase db) {
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> iter = list.iterator();
                    while (iter.hasNext()) {
                        // the registered callbacks take no action for this event
                        iter.next().getClass();
                    }
                }
            }

            @Override
            public final void d(FrameworkSQLiteDatabase db) {
                // The opened database is stored before m(db) and each callback's a(db) run, so it
                // is already in place when they are called.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.m(db);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.g;
                if (list != null) {
                    Iterator<RoomDatabase.Callback> iter = list.iterator();
                    while (iter.hasNext()) {
                        // Unlike the other two events, this one actually calls into each
                        // registered callback. A null list simply skips them.
                        iter.next().a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(FrameworkSQLiteDatabase _db) {
                r2.b_2.a(_db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult g(FrameworkSQLiteDatabase _db) {
                HashMap<String, r2.c_2.a_2> _columnsUsuario = new HashMap<>(4);
                // In each column entry, true mirrors NOT NULL in the CREATE statement. The fourth
                // argument is 1 only for the primary-key column and 0 for all others.
                _columnsUsuario.put("id", new r2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsUsuario.put("nombre", new r2.c_2.a_2("nombre", "TEXT", true, 0, null, 1));
                _columnsUsuario.put("apellido", new r2.c_2.a_2("apellido", "TEXT", true, 0, null, 1));
                _columnsUsuario.put("dni", new r2.c_2.a_2("dni", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysUsuario = new HashSet<>(0);
                HashSet _indicesUsuario = new HashSet<>(0);
                r2.c_2 _infoUsuario = new r2.c_2("usuario", _columnsUsuario, _foreignKeysUsuario, _indicesUsuario);
                r2.c_2 _existingUsuario = r2.c_2.a(_db, "usuario");
                // Tables are checked in a fixed order, and the first mismatch returns at once.
                // When usuario differs, the later tables are never compared. The message carries
                // both the expected and the found layout.
                if (!_infoUsuario.equals(_existingUsuario)) {
                    return new RoomOpenHelper.ValidationResult("usuario(com.alvavik.municiudadano_cordoba.data.local.entities.UsuarioDB).\n Expected:\n" + _infoUsuario + "\n Found:\n" + _existingUsuario, false);
                }
                // The capacity equals the column count: 21 for reporte, as for usuario with 4,
                // calificacion with 7, mensaje with 9, barrio with 2 and geopoint with 4. Adding a
                // column means adding both a put here and the matching SQL in a().
                HashMap<String, r2.c_2.a_2> _columnsReporte = new HashMap<>(21);
                _columnsReporte.put("id", new r2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsReporte.put("incidenteId", new r2.c_2.a_2("incidenteId", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("denunciaId", new r2.c_2.a_2("denunciaId", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("fecha", new r2.c_2.a_2("fecha", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("direccion", new r2.c_2.a_2("direccion", "TEXT", false, 0, null, 1));
                _columnsReporte.put("observaciones", new r2.c_2.a_2("observaciones", "TEXT", false, 0, null, 1));
                _columnsReporte.put("latitud", new r2.c_2.a_2("latitud", "REAL", true, 0, null, 1));
                _columnsReporte.put("longitud", new r2.c_2.a_2("longitud", "REAL", true, 0, null, 1));
                _columnsReporte.put("area_id", new r2.c_2.a_2("area_id", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("tipo_reclamo_id", new r2.c_2.a_2("tipo_reclamo_id", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("parcelas_id", new r2.c_2.a_2("parcelas_id", "TEXT", false, 0, null, 1));
                _columnsReporte.put("nomenclatura_catastral", new r2.c_2.a_2("nomenclatura_catastral", "TEXT", false, 0, null, 1));
                _columnsReporte.put("espacio_verde_id", new r2.c_2.a_2("espacio_verde_id", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("identificador_id", new r2.c_2.a_2("identificador_id", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("imagenes", new r2.c_2.a_2("imagenes", "TEXT", false, 0, null, 1));
                _columnsReporte.put("estado", new r2.c_2.a_2("estado", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("notificacion_recibido", new r2.c_2.a_2("notificacion_recibido", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("fecha_actualizacion", new r2.c_2.a_2("fecha_actualizacion", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("es_apoyo", new r2.c_2.a_2("es_apoyo", "INTEGER", true, 0, null, 1));
                _columnsReporte.put("reporte_asociado_id", new r2.c_2.a_2("reporte_asociado_id", "INTEGER", false, 0, null, 1));
                _columnsReporte.put("imagen_auditoria", new r2.c_2.a_2("imagen_auditoria", "TEXT", false, 0, null, 1));
                // The sets for foreign keys and indices are empty because no CREATE statement
                // declares any. Adding one in SQL without adding it here makes the comparison
                // fail.
                HashSet _foreignKeysReporte = new HashSet<>(0);
                HashSet _indicesReporte = new HashSet<>(0);
                r2.c_2 _infoReporte = new r2.c_2("reporte", _columnsReporte, _foreignKeysReporte, _indicesReporte);
                r2.c_2 _existingReporte = r2.c_2.a(_db, "reporte");
                if (!_infoReporte.equals(_existingReporte)) {
                    return new RoomOpenHelper.ValidationResult("reporte(com.alvavik.municiudadano_cordoba.data.local.entities.ReporteDB).\n Expected:\n" + _infoReporte + "\n Found:\n" + _existingReporte, false);
                }
                HashMap<String, r2.c_2.a_2> _columnsCalificacion = new HashMap<>(7);
                _columnsCalificacion.put("localId", new r2.c_2.a_2("localId", "INTEGER", true, 1, null, 1));
                _columnsCalificacion.put("serverId", new r2.c_2.a_2("serverId", "INTEGER", false, 0, null, 1));
                _columnsCalificacion.put("fecha", new r2.c_2.a_2("fecha", "INTEGER", true, 0, null, 1));
                _columnsCalificacion.put("nivel_satisfaccion", new r2.c_2.a_2("nivel_satisfaccion", "INTEGER", true, 0, null, 1));
                _columnsCalificacion.put("imagen", new r2.c_2.a_2("imagen", "TEXT", false, 0, null, 1));
                _columnsCalificacion.put("observaciones", new r2.c_2.a_2("observaciones", "TEXT", false, 0, null, 1));
                _columnsCalificacion.put("incidente_id", new r2.c_2.a_2("incidente_id", "INTEGER", false, 0, null, 1));
                HashSet _foreignKeysCalificacion = new HashSet<>(0);
                HashSet _indicesCalificacion = new HashSet<>(0);
                r2.c_2 _infoCalificacion = new r2.c_2("calificacion", _columnsCalificacion, _foreignKeysCalificacion, _indicesCalificacion);
                r2.c_2 _existingCalificacion = r2.c_2.a(_db, "calificacion");
                if (!_infoCalificacion.equals(_existingCalificacion)) {
                    return new RoomOpenHelper.ValidationResult("calificacion(com.alvavik.municiudadano_cordoba.data.local.entities.CalificacionDB).\n Expected:\n" + _infoCalificacion + "\n Found:\n" + _existingCalificacion, false);
                }
                HashMap<String, r2.c_2.a_2> _columnsMensaje = new HashMap<>(9);
                _columnsMensaje.put("localId", new r2.c_2.a_2("localId", "INTEGER", true, 1, null, 1));
                _columnsMensaje.put("serverId", new r2.c_2.a_2("serverId", "INTEGER", false, 0, null, 1));
                _columnsMensaje.put("texto", new r2.c_2.a_2("texto", "TEXT", true, 0, null, 1));
                _columnsMensaje.put("fecha", new r2.c_2.a_2("fecha", "INTEGER", true, 0, null, 1));
                _columnsMensaje.put("urlAdjunto", new r2.c_2.a_2("urlAdjunto", "TEXT", false, 0, null, 1));
                // incidenteId is NOT NULL in mensaje but nullable in reporte. A mensaje row cannot
                // be stored without it.
                _columnsMensaje.put("incidenteId", new r2.c_2.a_2("incidenteId", "INTEGER", true, 0, null, 1));
                _columnsMensaje.put("reporteId", new r2.c_2.a_2("reporteId", "INTEGER", false, 0, null, 1));
                _columnsMensaje.put("isMine", new r2.c_2.a_2("isMine", "INTEGER", true, 0, null, 1));
                _columnsMensaje.put("leido", new r2.c_2.a_2("leido", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysMensaje = new HashSet<>(0);
                HashSet _indicesMensaje = new HashSet<>(0);
                r2.c_2 _infoMensaje = new r2.c_2("mensaje", _columnsMensaje, _foreignKeysMensaje, _indicesMensaje);
                r2.c_2 _existingMensaje = r2.c_2.a(_db, "mensaje");
                if (!_infoMensaje.equals(_existingMensaje)) {
                    return new RoomOpenHelper.ValidationResult("mensaje(com.alvavik.municiudadano_cordoba.data.local.entities.MensajeDB).\n Expected:\n" + _infoMensaje + "\n Found:\n" + _existingMensaje, false);
                }
                HashMap<String, r2.c_2.a_2> _columnsBarrio = new HashMap<>(2);
                _columnsBarrio.put("id", new r2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsBarrio.put("descripcion", new r2.c_2.a_2("descripcion", "TEXT", true, 0, null, 1));
                HashSet _foreignKeysBarrio = new HashSet<>(0);
                HashSet _indicesBarrio = new HashSet<>(0);
                r2.c_2 _infoBarrio = new r2.c_2("barrio", _columnsBarrio, _foreignKeysBarrio, _indicesBarrio);
                r2.c_2 _existingBarrio = r2.c_2.a(_db, "barrio");
                if (!_infoBarrio.equals(_existingBarrio)) {
                    return new RoomOpenHelper.ValidationResult("barrio(com.alvavik.municiudadano_cordoba.data.local.entities.BarrioDB).\n Expected:\n" + _infoBarrio + "\n Found:\n" + _existingBarrio, false);
                }
                HashMap<String, r2.c_2.a_2> _columnsGeoPoint = new HashMap<>(4);
                _columnsGeoPoint.put("id", new r2.c_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsGeoPoint.put("latitud", new r2.c_2.a_2("latitud", "REAL", true, 0, null, 1));
                _columnsGeoPoint.put("longitud", new r2.c_2.a_2("longitud", "REAL", true, 0, null, 1));
                _columnsGeoPoint.put("barrio_id", new r2.c_2.a_2("barrio_id", "INTEGER", true, 0, null, 1));
                HashSet _foreignKeysGeoPoint = new HashSet<>(0);
                HashSet _indicesGeoPoint = new HashSet<>(0);
                r2.c_2 _infoGeoPoint = new r2.c_2("geopoint", _columnsGeoPoint, _foreignKeysGeoPoint, _indicesGeoPoint);
                r2.c_2 _existingGeoPoint = r2.c_2.a(_db, "geopoint");
                if (!_infoGeoPoint.equals(_existingGeoPoint)) {
                    return new RoomOpenHelper.ValidationResult("geopoint(com.alvavik.municiudadano_cordoba.data.local.entities.GeoPointDB).\n Expected:\n" + _infoGeoPoint + "\n Found:\n" + _existingGeoPoint, false);
                }
                return new RoomOpenHelper.ValidationResult(null, true);
            }
        }, "b9424fe04122d93ecf5d1d0773b44afd", "5251e09970714959692a47230b6826f6");
        Context context = configuration.a;
        g_2.f(context, "context");
        String name = configuration.b;
        // The helper uses the context and file name taken from the configuration, and this open
        // helper supplies the schema.
        u2.c_2.b_2 helperConfiguration = new u2.c_2.b_2(context, name, openHelper, false, false);
        return configuration.c.a(helperConfiguration);
    }

    /**
     * No automatic migrations are declared. The result is always empty, whatever specs are passed
     * in.
     */
    @Override
    public final List g(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> j() {
        // Every DAO maps to an empty list, so none of them relies on a type converter.
        Map<Class<?>, List<Class<?>>> typeConvertersMap = new HashMap<>();
        typeConvertersMap.put(ReporteDao.class, Collections.emptyList());
        typeConvertersMap.put(UsuarioDao.class, Collections.emptyList());
        typeConvertersMap.put(CalificacionDao.class, Collections.emptyList());
        typeConvertersMap.put(MensajeDao.class, Collections.emptyList());
        typeConvertersMap.put(BarrioDao.class, Collections.emptyList());
        typeConvertersMap.put(GeoPointDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final Set<Class<? extends t0_2>> i() {
        // Always an empty set.
        return new HashSet();
    }

    @Override
    public final ReporteDao reporteDao() {
        // Double-checked lazy creation. This read skips the lock once the DAO exists. The second
        // check inside the lock stops two threads that both saw null from building two instances.
        // The same pattern repeats in every getter below.
        if (this._reporteDao != null) {
            return this._reporteDao;
        }
        synchronized (this) {
            if (this._reporteDao == null) {
                this._reporteDao = new ReporteDaoImpl(this);
            }
            return this._reporteDao;
        }
    }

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

    @Override
    public final BarrioDao barrioDao() {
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

    @Override
    public final CalificacionDao calificacionDao() {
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

    @Override
    public final GeoPointDao geoPointDao() {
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
    public final void d() {
        a();
        u2.b_2 _db = h().x0();
        // The deletes sit inside the try so that l() in the finally block runs even when one of
        // them throws.
        try {
            c();
            // Rows are removed, but the tables themselves stay in place, so the schema and the
            // identity row in room_master_table survive.
            _db.v("DELETE FROM `usuario`");
            _db.v("DELETE FROM `reporte`");
            _db.v("DELETE FROM `calificacion`");
            _db.v("DELETE FROM `mensaje`");
            _db.v("DELETE FROM `barrio`");
            _db.v("DELETE FROM `geopoint`");
            q();
        } finally {
            // l() runs before the checkpoint and the vacuum. Both of those come after the deletes
            // have ended.
            l();
            // Only the side effect of the checkpoint is needed, so its result is closed at once
            // instead of being read.
            _db.C0("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.S()) {
                _db.v("VACUUM");
            }
        }
    }
}

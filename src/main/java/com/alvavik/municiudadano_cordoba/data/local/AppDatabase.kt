/*
 * Declares the Room database's DAO accessors, three as abstract properties and three as abstract
 * functions, one for each DAO type.
 */
package com.alvavik.municiudadano_cordoba.data.local

import androidx.room.RoomDatabase
import app.dao.BarrioDao
import app.dao.CalificacionDao
import app.dao.GeoPointDao
import app.dao.MensajeDao
import app.dao.ReporteDao
import app.dao.UsuarioDao

abstract class AppDatabase: RoomDatabase() {
    abstract val calificacionDao: CalificacionDao
    abstract val barrioDao: BarrioDao
    abstract val geoPointDao: GeoPointDao
    abstract fun mensajeDao(): MensajeDao
    abstract fun reporteDao(): ReporteDao
    abstract fun usuarioDao(): UsuarioDao
}

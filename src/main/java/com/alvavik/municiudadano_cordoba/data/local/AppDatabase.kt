package com.alvavik.municiudadano_cordoba.data.local

import androidx.room.RoomDatabase
import app.dao.CalificacionDao2
import app.dao.CalificacionDaoImpl
import app.dao.MensajeBulkDao
import app.dao.MensajeDao
import app.dao.ReporteDao
import app.dao.UsuarioDao

/**
 * Room supplies the implementation of each abstract DAO accessor.
 */
abstract class AppDatabase: RoomDatabase() {
    abstract fun calificacionDaoImpl(): CalificacionDaoImpl
    abstract fun calificacionDao2(): CalificacionDao2
    abstract fun mensajeBulkDao(): MensajeBulkDao
    abstract fun mensajeDao(): MensajeDao
    abstract fun reporteDao(): ReporteDao
    abstract fun usuarioDao(): UsuarioDao
}

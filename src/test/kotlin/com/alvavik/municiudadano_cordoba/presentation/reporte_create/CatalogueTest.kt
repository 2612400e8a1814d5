/*
 * Plain JVM checks of the resolvers behind the report wizard. SubAreaResolver gives the sub-areas
 * of a general area, and ComplaintTypeResolver gives the complaint types of an area in a fixed
 * order. Both return an empty list when an area has none, and the sub-area resolver also does so
 * for null. The last test shows that the companion descripcion keeps state set by the lists asked
 * for earlier.
 */
package com.alvavik.municiudadano_cordoba.presentation.reporte_create

import app.complaints.catalog.ComplaintTypeResolver
import app.complaints.catalog.SubAreaResolver
import com.alvavik.municiudadano_cordoba.R
import com.alvavik.municiudadano_cordoba.domain.model.Area
import com.alvavik.municiudadano_cordoba.domain.model.TipoReclamo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The catalogue of the wizard: sub-areas of the general areas and complaint types per area. */
class CatalogueTest {
    private val areas = SubAreaResolver()
    private val tipos = ComplaintTypeResolver()

    @Test
    fun onlyTheThreeGeneralAreasHaveSubAreas() {
        assertEquals(listOf(Area.CLOACAS_DESBORDE_LIQUIDOS, Area.CLOACAS_PROBLEMA_TAPA), areas.getSubAreas(Area.CLOACAS_GENERAL))
        assertEquals(4, areas.getSubAreas(Area.SEMAFOROS_GENERAL).size)
        assertTrue(Area.OBSTRUCCIONES_RAMAS_LUMINARIA in areas.getSubAreas(Area.ALUMBRADO_GENERAL))
        assertEquals(emptyList<Area>(), areas.getSubAreas(Area.BALDIOS))
        assertEquals(emptyList<Area>(), areas.getSubAreas(Area.ALUMBRADO_PROBLEMA_LUMINARIA))
        // A null area yields an empty list instead of failing.
        assertEquals(emptyList<Area>(), areas.getSubAreas(null))
    }

    @Test
    fun typesPerAreaInTheirOrderAndNoneForAGeneralArea() {
        assertEquals(listOf(TipoReclamo.BALDIO_MANTENIMIENTO, TipoReclamo.BALDIO_CERRAMIENTO), tipos.getTiposReclamo(Area.BALDIOS))
        assertEquals(listOf(TipoReclamo.PLAZA_CESPED_NO_CORTADO, TipoReclamo.PLAZA_LIMPIEZA, TipoReclamo.ALUMBRADO_PLAZAS_TEMP),
            tipos.getTiposReclamo(Area.PLAZAS))
        assertEquals(5, tipos.getTiposReclamo(Area.OBSTRUCCIONES_RESIDUOS).size)
        assertTrue(TipoReclamo.ALUMBRADO_DESPEJE_LUMINARIA in tipos.getTiposReclamo(Area.ARBOLADO_VEREDA_PROBLEMA_RAMAS_TEMP))
        // A general area gets no types of its own.
        assertEquals(emptyList<TipoReclamo>(), tipos.getTiposReclamo(Area.ALUMBRADO_GENERAL))
    }

    @Test
    fun restosVerdesKeepsTheDescriptionOfEachListWhicheverWasAskedLast() {
        // RECOLECCION_RESTOS_VERDES is in two lists. After the recolección list is asked for,
        // descripcion returns 4_2 even when given the arbolado area. After the arbolado list, it
        // returns 4_1 even when given recolección. The list asked for last decides, not the area
        // argument, and because descripcion is called on the class, that choice is shared by every
        // resolver.
        val recoleccion = tipos.getTiposReclamo(Area.RECOLECCION_RESIDUOS)
        val arbolado = tipos.getTiposReclamo(Area.ARBOLADO_VEREDA_TEMP)
        assertTrue(TipoReclamo.RECOLECCION_RESTOS_VERDES in recoleccion && TipoReclamo.RECOLECCION_RESTOS_VERDES in arbolado)
        tipos.getTiposReclamo(Area.RECOLECCION_RESIDUOS)
        assertEquals(R.string.tipo_reclamo_recoleccion_descripcion_4_2,
            ComplaintTypeResolver.descripcion(Area.ARBOLADO_VEREDA_TEMP, TipoReclamo.RECOLECCION_RESTOS_VERDES))
        tipos.getTiposReclamo(Area.ARBOLADO_VEREDA_TEMP)
        assertEquals(R.string.tipo_reclamo_recoleccion_descripcion_4_1,
            ComplaintTypeResolver.descripcion(Area.RECOLECCION_RESIDUOS, TipoReclamo.RECOLECCION_RESTOS_VERDES))
        // Types in a single list give their own descripcion unchanged.
        assertEquals(TipoReclamo.BALDIO_MANTENIMIENTO.descripcion,
            ComplaintTypeResolver.descripcion(Area.BALDIOS, TipoReclamo.BALDIO_MANTENIMIENTO))
    }
}

/*
 * Holds a collection area's data and its list of Turno, and makes both the area and each Turno
 * Parcelable by hand. writeToParcel writes the fields in a fixed order, with the list written as a
 * count followed by each Turno's fields. Each Creator reads them back in exactly that order, so a
 * field added to one side must be added at the same position on the other.
 */
package com.alvavik.municiudadano_cordoba.domain.model

import android.os.Parcel
import android.os.Parcelable

data class AreaRecoleccion(
    override val id: Long,
    override val direccion: String?,
    val dobleTurno: Boolean,
    val contratistaDescripcion: String,
    val contratistaTelefono: String,
    val frecuencia: String,
    val turnos: List<Turno>
) : Identificador(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(direccion)
        // The Boolean travels as an int, 1 or 0, and createFromParcel turns it back with != 0.
        dest.writeInt(if (dobleTurno) 1 else 0)
        dest.writeString(contratistaDescripcion)
        dest.writeString(contratistaTelefono)
        dest.writeString(frecuencia)
        // The size is written before the elements so the reader knows how many Turno to read. For
        // example, two turnos give the int 2, then two blocks of five values each.
        dest.writeInt(turnos.size)
        // Each Turno writes its fields inline with no marker of its own. Reading back works only
        // because Turno.CREATOR consumes exactly those five values in the same order.
        turnos.forEach { it.writeToParcel(dest, flags) }
    }

    data class Turno(
        val modalidadRecoleccion: Modalidad,
        val turnoRecoleccion: String,
        val horaInicio: Long,
        val horaFin: Long,
        val diaDeRecoleccion: String
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum travels by name, and valueOf on the reading side throws
            // IllegalArgumentException if the name matches no Modalidad constant.
            dest.writeString(modalidadRecoleccion.name)
            dest.writeString(turnoRecoleccion)
            dest.writeLong(horaInicio)
            dest.writeLong(horaFin)
            dest.writeString(diaDeRecoleccion)
        }

        class Creator: Parcelable.Creator<Turno> {
            override fun createFromParcel(source: Parcel): Turno {
                // Each !! throws NullPointerException if a null string is read. The non-null
                // property types keep writeToParcel from writing null in these slots.
                return Turno(
                    modalidadRecoleccion = Modalidad.valueOf(source.readString()!!),
                    turnoRecoleccion = source.readString()!!,
                    horaInicio = source.readLong(),
                    horaFin = source.readLong(),
                    diaDeRecoleccion = source.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Turno?> {
                return arrayOfNulls(size)
            }
        }

        companion object {

            @JvmField
            val CREATOR = Creator()
        }
    }

    enum class Modalidad {
        PUNTUAL,
        SECTORIAL,
        SECTORIAL_PUNTUAL
    }

    /**
     * Each service kind carries a fixed numeric id, from 1 for FRACCION_HUMEDA to 5 for
     * VOLUMINOSOS.
     */
    enum class TipoServicio(val id: Int) {

        FRACCION_HUMEDA(id = 1),

        FRACCION_SECA(id = 2),

        RESTOS_OBRA(id = 3),

        RESTOS_VERDES(id = 4),

        VOLUMINOSOS(id = 5)
    }

    class Creator: Parcelable.Creator<AreaRecoleccion> {
        override fun createFromParcel(source: Parcel): AreaRecoleccion {
            // direccion is read without !! because it is nullable and may have been written as
            // null.
            return AreaRecoleccion(
                id = source.readLong(),
                direccion = source.readString(),
                dobleTurno = source.readInt() != 0,
                contratistaDescripcion = source.readString()!!,
                contratistaTelefono = source.readString()!!,
                frecuencia = source.readString()!!,
                turnos = mutableListOf<Turno>().apply {
                    // The count written by writeToParcel drives how many Turno are read, so a
                    // count of 0 yields an empty list.
                    repeat(source.readInt()) {
                        add(element = Turno.CREATOR.createFromParcel(source))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<AreaRecoleccion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR = Creator()
    }
}

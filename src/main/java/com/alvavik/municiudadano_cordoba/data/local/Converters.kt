/*
 * Converts dates and lists to and from the column types Room stores. Dates become epoch
 * milliseconds. Long lists and string lists are joined with commas and split back. Each instance
 * method only forwards to a static twin, so both kinds of callers share the same encoding.
 */
package com.alvavik.municiudadano_cordoba.data.local

import java.util.Date

/**
 * The type converters of the local database, one encoding for every DAO: dates are stored as epoch
 * milliseconds and lists as their items joined by commas (an empty list is the empty string, no list
 * is NULL). The Kotlin DAOs call the instance methods, the Java helpers the static ones.
 */
class Converters {
    fun dateToTimestamp(date: Date?): Long? = fromDate(date)

    fun fromTimestamp(value: Long?): Date? = toDate(value)

    fun fromParcelas(parcelas: List<Long>?): String? = parcelas?.joinToString(",")

    /**
     * A non-null string always yields a list here, even though the declared result type allows
     * null.
     */
    fun parseParcelas(value: String): ArrayList<Long>? = toParcelasList(value)

    fun imagenesToJson(imagenes: List<String>?): String? = imagenes?.joinToString(",")

    fun parseImagenes(value: String?): List<String>? = toImagenesList(value)

    companion object {
        @JvmStatic
        fun fromDate(date: Date?): Long? = date?.time

        @JvmStatic
        fun toDate(value: Long?): Date? = value?.let { Date(it) }

        @JvmStatic
        fun timestampToDate(value: Long?): Date? = toDate(value)

        // Blank pieces are dropped and the rest trimmed, so "1, 2,,3" gives [1, 2, 3]. A piece
        // that is not a number makes toLong() throw NumberFormatException.
        @JvmStatic
        fun toParcelasList(value: String): ArrayList<Long> =
            value.split(",").filter { it.isNotBlank() }.mapTo(ArrayList()) { it.trim().toLong() }

        @JvmStatic
        fun stringToLongList(value: String): ArrayList<Long> = toParcelasList(value)

        // An empty string gives an empty list and "a,b" gives [a, b]. A list holding one empty
        // string is also written as the empty string, so it reads back empty.
        @JvmStatic
        fun toImagenesList(value: String?): List<String>? =
            value?.let { if (it.isEmpty()) emptyList() else it.split(",") }

        @JvmStatic
        fun stringToStringList(value: String?): List<String>? = toImagenesList(value)
    }
}

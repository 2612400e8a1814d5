/*
 * Accent- and case-blind search normalization.
 */
package utils

import java.text.Normalizer

/**
 * After NFD, "ó" is "o" plus a combining mark, which this pattern removes.
 */
private val marks = Regex("\\p{Mn}+")

/** Lower case without accents or surrounding blanks, for searching ("Ñuñoa Córdoba" -> "nunoa cordoba"). */
fun String.normalized(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(marks, "").lowercase().trim()

package utils

import java.text.Normalizer

/** Lower case without accents or surrounding blanks, for searching ("Ñuñoa Córdoba" -> "nunoa cordoba"). */
fun String.normalized(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "").lowercase().trim()

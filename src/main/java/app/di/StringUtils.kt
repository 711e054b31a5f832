package app.di

import java.text.Normalizer

/** Text helpers of search: queries are compared without their accents. */
class StringUtils {
    fun stripDiacritics(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD).replace(Regex("\\p{Mn}+"), "")
}

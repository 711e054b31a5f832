package app.di

/** Turns resource names into names people read: "camera_alt" becomes "Camera alt". */
object Strings {
    fun get(name: String, capitalizeWords: Boolean): String {
        val words = name.split('_').filter { it.isNotEmpty() }
        return words.mapIndexed { i, w -> if (i == 0 || capitalizeWords) w.replaceFirstChar { it.uppercaseChar() } else w }.joinToString(" ")
    }
}

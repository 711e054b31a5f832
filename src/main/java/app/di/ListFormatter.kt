package app.di

/** Joins item labels for a message: at most limit of them, then an ellipsis for the rest. */
object ListFormatter {
    fun <T> formatList(items: Collection<T>, limit: Int, label: (T) -> CharSequence): String =
        items.joinToString(", ", limit = limit, truncated = "…") { label(it) }
}

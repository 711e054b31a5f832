package app.di

/** The kinds of item, by the type number their keys carry. */
enum class ItemType(val id: Int) {
    APP(0), WIDGET(1), SHORTCUT(2), SOURCE(6);

    companion object {
        fun of(id: Int) = entries.first { it.id == id }
    }
}

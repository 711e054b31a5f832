package app.di

/** Navigation from the search screen; SearchSuggestionsPresenter receives it but calls nothing on it yet. */
interface SearchNavigator {
    /** The searchable items (apps, shortcuts, categories); the add-to-category picker lists the categories. */
    fun getItems(): Iterable<ActivityHolder> = emptyList()
}

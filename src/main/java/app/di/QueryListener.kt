package app.di

/** Told each change of the search field's text (SearchController feeds SearchSuggestionsPresenter). */
interface QueryListener {
    fun setQuery(query: String)
}

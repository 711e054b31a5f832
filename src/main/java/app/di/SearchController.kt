package app.di

/** Reports what happened on the search screen (SearchSuggestionsPresenter reports "search" when a typed query is left). */
interface SearchController {
    fun reportEvent(event: String)
}

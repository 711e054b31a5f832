package app.di

/** Navigation from the search screen; SearchSuggestionsPresenter receives it but calls nothing on it yet. */
interface SearchNavigator

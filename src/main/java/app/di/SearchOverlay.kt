package app.di

/** What the search screen draws over the list: the query in the toolbar field, and whether the field is shown. */
data class SearchOverlay(val query: String, val showField: Boolean) : Overlay

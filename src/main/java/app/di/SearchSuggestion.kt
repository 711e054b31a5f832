package app.di

/** A row of the search screen (an app, a history entry, a web suggestion, the hint, a header). */
abstract class SearchSuggestion(viewType: Int, id: Long) : ListItemBase(viewType, id)

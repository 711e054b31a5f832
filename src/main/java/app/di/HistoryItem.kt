package app.di

import android.view.View

/** A past query on the search screen; tapping it searches it again. */
class HistoryItem(val query: String, private val history: HistoryRepository) : SearchSuggestion(VIEW_TYPE, query) {

    override fun onClick(listener: SettingsRepository?, holder: ViewHolderItem?, view: View?) {
        history.queryListener?.setQuery(query)
    }

    companion object {
        const val VIEW_TYPE = 80
    }
}

package app.di

import android.view.View
import android.widget.TextView
import dralalio.launcher.R

/** A past query on the search screen; tapping it searches it again. */
class HistoryItem(val query: String, private val history: HistoryRepository) :
    SearchSuggestion(VIEW_TYPE, query.hashCode().toLong()) {

    override fun bindView(viewHolderItem: ViewHolderItem) {
        (viewHolderItem.itemView.findViewById<TextView>(R.id.search_history_text) as TextView).text = query
    }

    override fun onClick(listener: SettingsRepository?, holder: ViewHolderItem?, view: View?) {
        history.queryListener?.setQuery(query)
    }

    companion object {
        const val VIEW_TYPE = 80
    }
}

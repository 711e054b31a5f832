package app.di

import android.widget.TextView
import dralalio.launcher.R

/** A row of the search screen (an app, a history entry, a web suggestion, the no-internet row...) under its title. */
abstract class SearchSuggestion(viewType: Int, val categoryTitle: String) : ListItemBase(viewType, 0L, 2) {

    override fun bindView(viewHolderItem: ViewHolderItem) {
        (viewHolderItem.itemView.findViewById<TextView>(R.id.search_suggestion_title) as TextView).text = categoryTitle
    }
}

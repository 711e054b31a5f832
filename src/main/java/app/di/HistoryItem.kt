/*
 * A search-history row with a history icon, whose tap hands its query back through the
 * repository's query listener.
 */
package app.di

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/** A past query on the search screen; tapping it searches it again. */
class HistoryItem(private val context: Context, val query: String, private val history: HistoryRepository) :
    SearchSuggestion(VIEW_TYPE, query) {

    override suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_history)

    override fun onClick(listener: HomeListController?, holder: ViewHolderItem?, view: View?) {
        // Nothing happens while no listener is set, and the click's listener, holder and view go
        // unused.
        history.queryListener?.setQuery(query)
    }

    companion object {
        const val VIEW_TYPE = 80
    }
}

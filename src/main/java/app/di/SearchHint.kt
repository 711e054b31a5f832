package app.di

import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import dralalio.launcher.R

/**
 * The last search row, "Search the web for <query>", or a web suggestion under its own text;
 * tapping it hands the query to a web search.
 */
class SearchHint(private val context: Context, val query: String, title: CharSequence = context.getString(R.string.search_web_hint, query)) :
    SearchSuggestion(VIEW_TYPE, title) {

    constructor(context: Context, presenter: SearchSuggestionsPresenter) : this(context, presenter.currentQuery)

    override suspend fun loadPreviewDrawable(scope: PreviewScope): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_search_web)

    override fun onClick(listener: HomeListController?, holder: ViewHolderItem?, view: View?) {
        val intent = Intent(Intent.ACTION_WEB_SEARCH)
            .putExtra(SearchManager.QUERY, query)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No browser handles web searches; the row does nothing.
        }
    }

    companion object {
        const val VIEW_TYPE = 82
    }
}

package app.di

import android.content.Context
import androidx.lifecycle.LiveData

/**
 * The search history: the queries searched, newest first, kept in the preferences so they are
 * still there after a restart. An empty query shows them.
 */
class HistoryRepository(private val context: Context) {

    private val prefs = context.getSharedPreferences("search_history", Context.MODE_PRIVATE)

    /** Given the query of a tapped history row (the search field, which searches it again). */
    var queryListener: QueryListener? = null

    private val liveItems = SuggestionLiveData(rows(queries()))

    fun provideLiveItems(): LiveData<List<SearchSuggestion>> = liveItems

    /** Puts [query] first (once), keeping the newest [MAX_ENTRIES]. */
    fun add(query: String) {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return
        val queries = (listOf(trimmed) + queries().filter { it != trimmed }).take(MAX_ENTRIES)
        prefs.edit().putString(KEY, queries.joinToString("\n")).apply()
        liveItems.postValue(rows(queries))
    }

    fun queries(): List<String> = prefs.getString(KEY, null)?.split("\n")?.filter { it.isNotEmpty() } ?: emptyList()

    private fun rows(queries: List<String>): List<SearchSuggestion> = queries.map { HistoryItem(context, it, this) }

    companion object {
        private const val KEY = "queries"
        const val MAX_ENTRIES = 10
    }
}

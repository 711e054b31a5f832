/*
 * Builds the search screen's rows from the typed query: history items when the query is empty,
 * otherwise local suggestions, the companion app's shortcut rows, swapped devices, web suggestions
 * and a search hint, in that order. setQuery stores the old and new query, starts a companion
 * search whose results arrive through onComplete, and asks the host to load again. loadValue reads
 * the shared query, previousQuery and pendingResults fields, may pause in debounceCheck, then
 * assembles the list.
 */
package app.di

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import dralalio.launcher.R
import dralalio.launcher.savesystem.Database
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ninja.sesame.lib.bridge.v1.SearchResults
import ninja.sesame.lib.bridge.v1.SuggestOnComplete
import java.io.IOException
import kotlin.math.abs

class SearchSuggestionsPresenter(
  module: Screen?,
  mode: FeedItemBase.Payload,
  val historyRepository: HistoryRepository,
  val textUtils: StringUtils,
  val suggestionProvider: SuggestionProvider,
  private val preferences: PreferencesStore,
  private val navigator: SearchNavigator,
  private val searchDispatcher: SearchController,
  private val toolbarActions: Timer,
  private val database: Database,
  private val thumbnailCache: ThumbnailCache,
  private val resultsCache: Notifier,
  private val layoutHelper: LayoutHelper,
  private val webSuggestionService: WebSuggestionService
) :
  SuspendableTaskHost(
    mode,
    screenType = ScreenType.SEARCH,
    docks = intArrayOf(9),
    module = module
  ),
  SuggestOnComplete, QueryListener {


  private var query = ""
  private var previousQuery = ""
  private var pendingResults: SearchResults? = null

  private var swappedDevices: List<SearchSuggestion> = emptyList()

  /**
   * Header shown above web suggestions, built on first use.
   */
  val headerItem by lazy {
    HeaderItem(HeaderData(ColorDrawable(Color.TRANSPARENT),
                          context.getString(R.string.web_suggestions_header)))
  }
  private var searchSuggestionsLive = SuggestionLiveData(emptyList())

  private val keyboardDrawable: Drawable = IconDrawable(context, R.drawable.ic_keyboard)
  override fun getDrawable(): Drawable = keyboardDrawable

  override fun onFabAttached(fab: FloatingActionButton) {
    toolbarActions.getHomeEvents().tryEmit(HomeEvent.SHOW_KEYBOARD_FOR_TOOLBAR_EDIT_TEXT)
  }



  var hint: String = ""
    private set


  /**
   * No-internet row, built once and reused; its retry action is given this presenter.
   */
  internal val webSuggestions by lazy {
    WidgetNoInternetPreview(context,
                            resultsCache,
                            webSuggestionService,
                            WebSuggestionsRetryAction(this@SearchSuggestionsPresenter))
  }


  /**
   * A search event is reported only when a non-empty query was pending; both queries are then
   * reset, so the next setQuery compares against an empty string.
   */
  override fun clearPendingRefresh() {
    super.clearPendingRefresh()
    if (!TextUtils.isEmpty(query)) {
      searchDispatcher.reportEvent(
        SEARCH_DIRECTORY)
    }
    query = ""
    previousQuery = ""
  }

  /**
   * Read once at construction, defaulting to true, and returned by isAttached.
   */
  val tintAllAppsBackground =
    sharedPreferences.getBoolean("dralalio.launcher.key.TINT_ALL_APPS_AND_SEARCH_BACKGROUND", true)
  override fun isAttached() = tintAllAppsBackground


  /**
   * Counts characters after textUtils.stripDiacritics; when true, loadValue leaves out the web
   * rows and the hint.
   */
  val isSingleCharQuery get() = textUtils.stripDiacritics(query).length == 1

  override fun onComplete(searchResults: SearchResults) {
    val pending = pendingResults
    // Only accept the first results or newer ones for a different query term
    if (pending == null ||
      (pending.iter < searchResults.iter && pending.queryTerm != searchResults.queryTerm)) {
      pendingResults = searchResults
      relaunch()
    }
  }

  override fun onDestroy() {
    // The live data is swapped for an empty one before the base class tears down.
    searchSuggestionsLive = SuggestionLiveData(emptyList())
    super.onDestroy()
  }

  override suspend fun loadValue(): TaskResult {
    // Local copies, because setQuery can change the fields while this coroutine is suspended in IO
    // calls or the delay.
    val query = this.query
    val previousQuery = this.previousQuery
    val results = if (query.isEmpty()) {
      withContext(Dispatchers.IO) {
        historyRepository.provideLiveItems().value ?: emptyList()
      }
    } else {
      debounceCheck(query, previousQuery)
      val resultsList = ArrayList<SearchSuggestion>()
      // One snapshot feeds both the provider and the shortcut rows, so they agree even if
      // onComplete replaces pendingResults meanwhile.
      val cachedSearchResults = pendingResults
      resultsList.addAll(
        withContext(Dispatchers.IO) {
          suggestionProvider.suggestQuery(query, cachedSearchResults)
        })
      // The companion app's results, as rows that run its shortcuts.
      cachedSearchResults?.results?.mapNotNullTo(resultsList) { preferences.toShortcutItem(it)?.let(::ShortcutSuggestion) }

      resultsList.addAll(swappedDevices)

      if (!this@SearchSuggestionsPresenter.isSingleCharQuery) {
        resultsList.addAll(webRows(query))
        resultsList.add(SearchHint(context, this@SearchSuggestionsPresenter))
      }
      resultsList
    }
    return TaskResult(results, emptyList())
  }

  /** The web suggestions under their header, or the no-internet row when the server can't be reached. */
  private suspend fun webRows(query: String): List<SearchSuggestion> = try {
    val found = withContext(Dispatchers.IO) { webSuggestionService.suggest(query) }
    // An empty answer adds no header; otherwise each suggestion becomes a SearchHint under the
    // header.
    if (found.isEmpty()) emptyList() else listOf(headerItem) + found.map { SearchHint(context, it, it) }
  } catch (e: IOException) {
    // Only IOException becomes the single no-internet row; other exceptions propagate to the
    // loader.
    listOf(webSuggestions)
  }

  /** The query the rows are for (SearchHint shows it). */
  val currentQuery: String get() = query

  /** Loads the rows again for the same query (the no-internet row's tap). */
  fun retry() {
    relaunch()
  }

  override fun setQuery(query: String) {
    // Kept so debounceCheck can compare the two lengths.
    previousQuery = this.query
    this.query = query
    // The companion app's results come back through onComplete.
    if (query.isNotEmpty()) preferences.search(query, this)
    restartIfNeeded()
  }

  override fun getOverlay() = SearchOverlay(query, true)

  class SuggestionMatch(val matchedItem: ActivityHolder, val position: Int) :
    Comparable<SuggestionMatch> {
    // Earlier match index sorts first; indexes are never negative here, so the subtraction stays
    // in range.
    override fun compareTo(other: SuggestionMatch) = position - other.position
  }

  /**
   * Case-sensitive. For label "Maps" and query "ap": with matchFront it returns null, otherwise a
   * match at position 1.
   */
  private fun findMatch(item: ActivityHolder, query: String, matchFront: Boolean): SuggestionMatch? {
    if (matchFront && !item.label.startsWith(query)) return null
    val pos = item.label.indexOf(query)
    return if (pos == -1) null else SuggestionMatch(item, pos)
  }

  companion object {



    private const val SEARCH_DIRECTORY = "search"

    // Waits briefly when the query changed by a single character, unless
    // a search should run right away.
    suspend fun debounceCheck(query: String, previousQuery: String) {
      val currLen = query.length
      val prevLen = previousQuery.length
      // Pauses only for a one-character change that is a deletion, or an addition whose new length
      // is above 3 and a power of two. "abc" to "abcd" waits, "abcd" to "abcde" runs at once,
      // "abcd" to "abc" waits, and pasting several characters never waits.
      val searchRequired = abs(currLen - prevLen).let {
        it != 1 || (currLen != prevLen - 1 &&
            (currLen <= 3 || Integer.highestOneBit(currLen) != currLen))
      }
      // Half a second, measured in milliseconds.
      if (!searchRequired) delay(500)
    }
  }

}

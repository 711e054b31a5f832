package app.di

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity

/**
 * The home screen's search field: typing opens the search screen and hands it the query, a
 * submitted query that names a secret command runs it, and the search screen reports here what
 * happened on it (SearchSuggestionsPresenter reports "search" when a typed query is left).
 */
class SearchController(private val analytics: Analytics) {
    lateinit var searchField: EditText
        private set

    /** The search screen shows. */
    var expanded = false
        private set

    /** The search is being closed. */
    var collapsing = false
        private set

    private var navigator: ScreenNavigator? = null
    private var layoutState: HomeLayoutState? = null

    constructor(
        activity: HomeActivity,
        recyclerView: RecyclerView,
        commands: Lazy<SecretCommandJob.Handler>,
        navigator: ScreenNavigator,
        layoutState: HomeLayoutState,
        analytics: Analytics,
        history: HistoryRepository,
        theme: LauncherConfig,
        dialogs: DialogManager,
    ) : this(analytics) {
        this.navigator = navigator
        this.layoutState = layoutState
        val field = activity.findViewById<EditText>(R.id.search_field)!!
        searchField = field
        field.setTextColor(if (theme.isDarkText) 0xDE000000.toInt() else 0xFFFFFFFF.toInt())
        field.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (collapsing) return
                if (!expanded && s.isNotEmpty()) {
                    dialogs.hideDialog()
                    expanded = navigator.showSearch() || navigator.currentScreen() == PageType.SEARCH
                    recyclerView.scrollToPosition(0)
                }
                (navigator.currentScreen as? QueryListener)?.setQuery(s.toString())
            }
        })
        // A tapped history row searches its query again.
        history.queryListener = object : QueryListener { override fun setQuery(query: String) = field.setText(query) }
        field.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
            val query = field.text.toString().trim()
            if (query.isEmpty()) return@setOnEditorActionListener false
            if (commands.value.handleCommand(query)) {
                clear()
            } else {
                history.add(query)
            }
            true
        }
        // Leaving the search screen some other way (home, back) closes the search.
        navigator.uiState.observe(activity) {
            if (expanded && navigator.currentScreen() != PageType.SEARCH) {
                expanded = false
                collapsing = true
                field.text.clear()
                collapsing = false
                activity.updateClipBounds()
            }
        }
    }

    /** Places the field in the toolbar, below the status bar. */
    fun updateLayout() {
        val state = layoutState ?: return
        val params = searchField.layoutParams as ViewGroup.MarginLayoutParams
        val top = state.systemInsets.top + state.toolbarMarginVertical
        if (params.topMargin != top || params.height != state.toolbarHeight) {
            params.topMargin = top
            params.height = state.toolbarHeight
            searchField.layoutParams = params
        }
    }

    /** Empties the field and closes the search and the keyboard. */
    fun clear() {
        collapsing = true
        searchField.text.clear()
        hideKeyboard()
        if (expanded) navigator?.restoreScreen()
        expanded = false
        collapsing = false
    }

    fun showKeyboard() {
        searchField.requestFocus()
        inputMethods().showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun hideKeyboard() {
        inputMethods().hideSoftInputFromWindow(searchField.windowToken, 0)
    }

    private fun inputMethods() = searchField.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    /** Logs what happened on the search screen. */
    fun reportEvent(event: String) = analytics.logEvent(event)
}

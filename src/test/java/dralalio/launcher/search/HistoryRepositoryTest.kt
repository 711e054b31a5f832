package dralalio.launcher.search

import android.content.Context
import android.os.Looper
import app.di.HistoryItem
import app.di.HistoryRepository
import app.di.QueryListener
import app.di.ViewHolderItem
import android.view.LayoutInflater
import android.widget.TextView
import dralalio.launcher.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("history", Context.MODE_PRIVATE)

    @After
    fun tearDown() = stopKoin()

    private fun shown(history: HistoryRepository): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return history.provideLiveItems().value!!.map { (it as HistoryItem).query }
    }

    @Test
    fun searchedQueriesAreKeptNewestFirstOnceEachAndShownAfterARestart() {
        val history = HistoryRepository(prefs)
        listOf("maps", "mail", " maps ", "").forEach(history::add)
        assertEquals(listOf("maps", "mail"), shown(history))
        assertEquals(listOf("maps", "mail"), shown(HistoryRepository(prefs)))
        (1..12).forEach { history.add("q$it") }
        assertEquals(HistoryRepository.MAX_ENTRIES, shown(history).size)
        assertEquals("q12", shown(history).first())
    }

    @Test
    fun aHistoryRowShowsItsQueryAndSearchesItAgainWhenTapped() {
        val history = HistoryRepository(prefs).apply { add("weather") }
        val asked = mutableListOf<String>()
        history.queryListener = object : QueryListener { override fun setQuery(query: String) { asked += query } }
        shadowOf(Looper.getMainLooper()).idle()
        val row = history.provideLiveItems().value!!.single()
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.search_suggestion_row, null) as TextView
        row.bindView(ViewHolderItem(view))
        assertEquals("weather", view.text.toString())
        row.onClick(null, null, null)
        assertEquals(listOf("weather"), asked)
    }
}

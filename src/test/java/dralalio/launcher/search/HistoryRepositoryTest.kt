package dralalio.launcher.search

import android.os.Looper
import app.di.HistoryItem
import app.di.HistoryRepository
import app.di.QueryListener
import app.di.SuggestionViewHolder
import android.view.LayoutInflater
import dralalio.launcher.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HistoryRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun shown(history: HistoryRepository): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return history.provideLiveItems().value!!.map { (it as HistoryItem).query }
    }

    @Test
    fun searchedQueriesAreKeptNewestFirstOnceEachAndShownAfterARestart() {
        val history = HistoryRepository(context)
        listOf("maps", "mail", " maps ", "").forEach(history::add)
        assertEquals(listOf("maps", "mail"), shown(history))
        assertEquals(listOf("maps", "mail"), shown(HistoryRepository(context)))
        (1..12).forEach { history.add("q$it") }
        assertEquals(HistoryRepository.MAX_ENTRIES, shown(history).size)
        assertEquals("q12", shown(history).first())
    }

    @Test
    fun aHistoryRowShowsItsQueryAndSearchesItAgainWhenTapped() {
        val history = HistoryRepository(context).apply { add("weather") }
        val asked = mutableListOf<String>()
        history.queryListener = object : QueryListener { override fun setQuery(query: String) { asked += query } }
        shadowOf(Looper.getMainLooper()).idle()
        val row = history.provideLiveItems().value!!.single()
        val holder = SuggestionViewHolder(LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, null))
        row.bindView(holder)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("weather", holder.titleView.text.toString())
        assertNotNull(holder.iconView.drawable)
        row.onClick(null, null, null)
        assertEquals(listOf("weather"), asked)
    }
}

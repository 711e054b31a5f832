/*
 * Checks that search history is kept newest first, once per query and across instances. Entries go
 * in through HistoryRepository.add and are read back from its live item list once the main looper
 * has drained; a second repository on the same context is used to read what was stored.
 */
package dralalio.launcher.search

import android.os.Looper
import app.di.HistoryItem
import app.di.HistoryRepository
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
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /**
     * The main looper is drained first because the live list is read through value, and posted
     * updates would not have arrived yet. Each item is cast to HistoryItem.
     */
    private fun shown(history: HistoryRepository): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return history.provideLiveItems().value!!.map { (it as HistoryItem).query }
    }

    @Test
    fun searchedQueriesAreKeptNewestFirstOnceEachAndShownAfterARestart() {
        val history = HistoryRepository(context)
        // " maps " counts as a repeat of "maps" and moves it back in front of "mail", and the
        // empty query is dropped, so two entries remain.
        listOf("maps", "mail", " maps ", "").forEach(history::add)
        assertEquals(listOf("maps", "mail"), shown(history))
        // A new repository on the same context lists the same two queries.
        assertEquals(listOf("maps", "mail"), shown(HistoryRepository(context)))
        (1..12).forEach { history.add("q$it") }
        // Twelve more queries go past MAX_ENTRIES, so the list stops at that size and the newest
        // query, q12, comes first.
        assertEquals(HistoryRepository.MAX_ENTRIES, shown(history).size)
        assertEquals("q12", shown(history).first())
    }
}

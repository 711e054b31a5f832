package app.di

import android.content.Context
import android.os.Looper
import androidx.room.Room
import dralalio.launcher.savesystem.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SearchSuggestionsPresenterTest {
    private lateinit var context: Context
    private lateinit var navigator: ScreenNavigator
    private lateinit var db: Database
    private val reported = mutableListOf<String>()

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    private fun app(id: Int, pkg: String, label: String) = AppItem(object : ItemEditorEntry() {}.apply {
        this.id = id; packageName = pkg; className = "$pkg.Main"; this.label = label
    }, ActivityHolder.LauncherActivity(context))

    @After
    fun tearDown() {
        db.close()
        stopKoin()
    }

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
        val apps = listOf(app(1, "org.maps", "Maps"), app(2, "org.mail", "Inbox"))
        val repository = proxy<ItemRepository> { if (it == "getVisibleItems") apps else throw UnsupportedOperationException(it) }
        lateinit var nav: ScreenNavigator
        val scroll = ScrollManager()
        val payload = FeedItemBase.Payload(context, context.getSharedPreferences("home", 0), lazy { nav }, lazy { scroll },
            ScreenDecorationsManager(), FeedRepository(), DialogLayout(context), NotificationHsiManager())
        val state = StateSource(payload, HistoryRepository(context), StringUtils(), SuggestionProvider(context, repository),
            proxy<PreferencesStore> { null }, object : SearchNavigator {},
            SearchController(Analytics(object : Connection {
                override fun isCollectionEnabled() = true
                override suspend fun ensureInstanceId() = ""
                override fun logEvent(name: String, params: android.os.Bundle?) { reported += name }
                override fun isAnalyticsEnabled() = true
                override fun setAnalyticsEnabled(enabled: Boolean) {}
            })),
            proxy<Timer> { null }, db, object : ThumbnailCache {}, proxy<Notifier> { null },
            proxy<LayoutHelper> { false }, proxy<EventDispatcher> { null })
        nav = ScreenNavigator(null, ModelStore(), Config(), ItemListener(),
            ColorPalette(payload, payload.sharedPreferences, null, context.resources, null),
            state, Navigator(), null, null, SyncWorker(payload, null, null, null, null, null, null, null), null, ViewConfig(), null, null,
            EventQueueProvider())
        navigator = nav
    }

    private fun titles(): List<String> {
        // The task loads on Dispatchers.IO and lands on the main looper.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (navigator.dataAdapter.items.isNotEmpty()) break
            Thread.sleep(20)
        }
        return navigator.dataAdapter.items.map { (it as SearchSuggestion).categoryTitle.toString() }
    }

    @Test
    fun searchLinkOpensTheSearchScreenAndATypedQueryShowsMatchingAppsThenTheWebHint() {
        navigator.restoreScreen()
        // What DeepLinkHandler does for "search".
        assertTrue(navigator.refreshScreen())
        val search = navigator.currentScreen as SearchSuggestionsPresenter
        assertTrue(search.getDrawable() is IconDrawable)
        search.setQuery("ma")
        assertEquals(listOf("Maps", "Search the web for “ma”"), titles())
        assertEquals(SearchOverlay("ma", true), search.getOverlay())
    }

    @Test
    fun leavingTheSearchScreenWithAQueryReportsASearch() {
        navigator.restoreScreen()
        navigator.refreshScreen()
        (navigator.currentScreen as SearchSuggestionsPresenter).setQuery("in")
        titles()
        navigator.restoreScreen()
        assertEquals(listOf("search"), reported)
    }

    @Test
    fun oneCharacterAdditionWaitsOnlyAtPowersOfTwoAboveThree() {
        kotlinx.coroutines.runBlocking {
            val start = System.currentTimeMillis()
            SearchSuggestionsPresenter.debounceCheck("abcde", "abcd")
            assertTrue(System.currentTimeMillis() - start < 400)
            SearchSuggestionsPresenter.debounceCheck("abcd", "abc")
            assertTrue(System.currentTimeMillis() - start >= 500)
        }
    }
}

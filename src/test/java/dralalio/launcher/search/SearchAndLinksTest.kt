/*
 * Exercises search and deep links on a HomeActivity started through RunningApp, with apps
 * installed by RunningApp.install. Queries go in through the search field, and rows reads the
 * search-row titles back from the laid-out home list. open sends a link either as the starting
 * intent or as a new intent to a running activity, and eachWay runs a link test both ways in one
 * process. Services such as BillingRepository and SessionManager come from the app's Koin
 * container through RunningApp.get, and stopKoin after each test lets the next start its own
 * container.
 */
package dralalio.launcher.search

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.CalendarContract
import android.widget.EditText
import android.widget.TextView
import app.di.ActivityHolder
import app.di.AppItem
import app.di.SignInApi
import app.di.IntentResolver
import app.di.ItemEditorEntry
import app.di.ItemRepository
import app.di.LaunchIntentJob
import app.di.ScreenStore
import app.di.BillingRepository
import app.di.PageType
import app.di.ProductId
import app.di.PurchaseStateFlow
import app.di.SearchSuggestionsPresenter
import app.di.SessionManager
import dralalio.launcher.R
import dralalio.launcher.RunningApp
import dralalio.launcher.backend.BackendClient
import dralalio.launcher.backend.BackendStandIn
import dralalio.launcher.ui.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.lang.reflect.Proxy

/** Search and links on the running app: HomeActivity started as the host starts it, on the app's own Koin. */
@RunWith(RobolectricTestRunner::class)
class SearchAndLinksTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    /** The titles of the search rows the home list shows now. */
    private fun rows(activity: HomeActivity): List<String> {
        val list = RunningApp.layout(activity)
        // Children without a suggestion_title view are skipped, so the result holds only
        // search-row titles in list order.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.suggestion_title)?.text?.toString() }
    }

    /** Types [query] into the search field the home screen shows, and waits for the rows to start with [first]. */
    private fun type(activity: HomeActivity, query: String, vararg first: String): List<String> {
        activity.findViewById<EditText>(R.id.search_field)!!.setText(query)
        // setText returns before the suggestions arrive, so this waits until the leading rows
        // equal first. Only first.size rows are compared, so with no first given the condition
        // holds at once.
        RunningApp.waitFor { rows(activity).take(first.size) == first.toList() }
        return rows(activity)
    }

    @Test
    fun typedQueriesShowTheMatchingAppsAndATapLaunchesOne() {
        // App i gets package org.app<i>, so Météo is org.app2, the component that the tap on the
        // first row must start.
        listOf("Maps", "Drama", "Météo", "Inbox", "Gmail").forEachIndexed { i, label -> RunningApp.install(label, "org.app$i") }
        val activity = RunningApp.start().get()
        // Only the first three rows are compared. Inbox has no "ma" and is not among them.
        assertEquals(listOf("Maps", "Gmail", "Drama"), type(activity, "ma", "Maps").take(3))
        // "mete" finds Météo, so the query does not need the label's accents.
        assertEquals(listOf("Météo"), type(activity, "mete", "Météo").take(1))
        RunningApp.layout(activity).getChildAt(0).performClick()
        assertEquals(ComponentName("org.app2", "org.app2.Main"), shadowOf(activity).nextStartedActivity.component)
    }

    @Test
    fun anEmptyQueryShowsTheHistoryAndATapSearchesItAgain() {
        RunningApp.install("Maps", "org.maps")
        val activity = RunningApp.start().get()
        val field = activity.findViewById<EditText>(R.id.search_field)!!
        type(activity, "maps", "Maps")
        // Submitting with the IME search action stores the query, so an empty field then lists
        // "maps" as a history row.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("maps"), type(activity, "", "maps"))
        // Tapping the history row puts its query back into the field, which brings the Maps app
        // row up again.
        RunningApp.layout(activity).getChildAt(0).performClick()
        RunningApp.waitFor { rows(activity).firstOrNull() == "Maps" }
        assertEquals("maps", field.text.toString())
    }

    @Test
    fun webSuggestionsShowForAQueryAndOfflineTheNoInternetRowRetries() {
        val activity = RunningApp.start().get()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        // Kept so the network can be restored after going offline below.
        val online = connectivity.activeNetworkInfo
        val rows = type(activity, "weather", "Web suggestions")
        assertEquals(listOf("Web suggestions", "weather"), rows.take(2))
        assertEquals("Search the web for “weather”", rows.last())
        // With no active network, the web-suggestion rows give way to a single no-internet row,
        // followed by the web search row for the new query.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(listOf("Web suggestions need internet", "Search the web for “news”"), type(activity, "news", "Web suggestions need internet"))
        shadowOf(connectivity).setActiveNetworkInfo(online)
        // With the network back, tapping the no-internet row retries and brings the web
        // suggestions for "news" back.
        RunningApp.layout(activity).getChildAt(0).performClick()
        assertTrue(RunningApp.waitFor { rows(activity).take(2) == listOf("Web suggestions", "news") })
    }

    /**
     * The controller from the last open call. It is torn down before the next open, so eachWay's
     * second run gets its own activity.
     */
    private var running: ActivityController<HomeActivity>? = null

    /** Opens [link] on a running app (onNewIntent), or by starting the app with it when [cold]. */
    private fun open(link: String, cold: Boolean): HomeActivity {
        running?.pause()?.stop()?.destroy()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Cold: the link is the starting intent. Warm: the activity starts plainly, then newIntent
        // delivers the link through onNewIntent.
        val controller = if (cold) RunningApp.start(intent) else RunningApp.start().apply { newIntent(intent) }
        // Runs pending work so that the link has been handled before the caller asserts.
        RunningApp.idle()
        running = controller
        return controller.get()
    }

    /** Runs [test] for a link that starts the app, then for one that reaches it running (same process). */
    private fun eachWay(test: (Boolean) -> Unit) = listOf(true, false).forEach(test)

    @Test
    fun searchLinkOpensTheSearchScreen() = eachWay { cold ->
        val activity = open("niagara://search", cold)
        assertEquals(PageType.SEARCH, activity.navigationState().currentScreen())
    }

    @Test
    fun agendaLinkOpensTodayInTheCalendar() = eachWay { cold ->
        val started = shadowOf(open("https://deeplinks.example/app-link/agenda", cold)).nextStartedActivity
        // Only the authority is compared, which shows that the started intent points into the
        // calendar provider.
        assertEquals(CalendarContract.CONTENT_URI.authority, started.data!!.authority)
    }

    @Test
    fun ordersLinkRunsThePurchaseFlowWhichTheStoreAnswersUnpaid() = eachWay { cold ->
        val heard = mutableListOf<PurchaseStateFlow>()
        // Registered before the link is opened so that the store's answer is not missed. A new
        // list for each run means each run must hear exactly one state.
        RunningApp.get<BillingRepository>().addProductsListener(object : BillingRepository.ProductsCallback {
            override fun onProductsUpdated(owned: Collection<ProductId>, state: PurchaseStateFlow) { heard += state }
        })
        open("niagara://orders", cold)
        RunningApp.waitFor { heard.isNotEmpty() }
        assertEquals(listOf(PurchaseStateFlow.NOT_PURCHASED), heard)
    }

    @Test
    fun signInLinkSignsInWithTheEmailedCode() = BackendStandIn().use { backend ->
        eachWay { cold ->
            RunningApp.prefs().edit().putString(BackendClient.URL_KEY, backend.url).commit()
            // The verification is requested first so that codeFor has a code for this address to
            // put into the link.
            runBlocking { RunningApp.get<SignInApi>().verifyEmail("ada@example.org") }
            open("niagara://sign-in?email=ada@example.org&code=" + backend.codeFor("ada@example.org"), cold)
            // Passes once SessionManager reports a session, which happens only after the link's
            // code has been accepted.
            assertTrue(RunningApp.waitFor { runBlocking { RunningApp.get<SessionManager>().currentSession() } != null })
        }
    }

    /** Only as the link that starts the app: once the update check has run, this expired build refuses every command. */
    @Test
    fun secretCommandLinkRunsTheCommand() {
        open("niagara://secret-command?cmd=Legacy-Calendar", cold = true)
        // The command's only checked effect is this preference being set in the app's store.
        assertTrue(RunningApp.prefs().getBoolean("dralalio.launcher.key.CALENDAR_OPEN_DIRECTLY", false))
    }

    @Test
    fun linksOfTheAppSchemeAndHttpsHostReachHomeActivity() {
        for (link in listOf("niagara://search", "https://deeplinks.example/app-link/sign-in?email=a@b.c&code=1")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            // MATCH_DEFAULT_ONLY resolves the way an implicit VIEW does, so this checks the
            // declared intent filters. The link itself is the assertion message.
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            assertEquals(link, HomeActivity::class.java.name, info?.activityInfo?.name)
        }
    }

    @Test
    fun incomingIntentIsResolvedToItsExactActivityAndHandedToTheScreen() {
        // Two activities of one package, so resolving must match the class as well as the package.
        val items = listOf("Inbox", "Compose").mapIndexed { i, cls -> AppItem(object : ItemEditorEntry() {}.apply {
            id = i; packageName = "org.mail"; className = "org.mail.$cls"; label = cls
        }, ActivityHolder.LauncherActivity(context)) }
        // A dynamic proxy implements only getVisibleItems. Every other call throws, so the test
        // fails if resolving needs any other repository method.
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, m, _ ->
            if (m.name == "getVisibleItems") items else throw UnsupportedOperationException(m.name)
        } as ItemRepository
        // Runs one LaunchIntentJob for an intent with an explicit component and collects whatever
        // the ScreenStore target is handed.
        fun launch(cls: String) = mutableListOf<AppItem>().also { shown ->
            runBlocking { LaunchIntentJob(ScreenStore(IntentResolver(repository)) { ScreenStore.Target { shown += it } }, Intent().setComponent(ComponentName("org.mail", cls)))() }
        }
        assertEquals(listOf(items[1]), launch("org.mail.Compose"))
        // A class that is not among the visible items hands nothing to the screen.
        assertEquals(emptyList<AppItem>(), launch("org.mail.Gone"))
    }

    @Test
    fun oneCharacterAdditionWaitsOnlyAtPowersOfTwoAboveThree() = runBlocking {
        // Both calls share one start time. The first must return within 400 ms, and by the end of
        // the second at least 500 ms have passed, so the wait comes from the call that reaches
        // "abcd" from "abc".
        val start = System.currentTimeMillis()
        SearchSuggestionsPresenter.debounceCheck("abcde", "abcd")
        assertTrue(System.currentTimeMillis() - start < 400)
        SearchSuggestionsPresenter.debounceCheck("abcd", "abc")
        assertTrue(System.currentTimeMillis() - start >= 500)
    }
}

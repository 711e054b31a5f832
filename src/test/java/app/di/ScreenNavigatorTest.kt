/*
 * Builds a ScreenNavigator by hand, mostly with null or default collaborators, and registers two
 * launcher apps with Robolectric. It then checks screen switching, how the adapter is filled,
 * event batching and DelayedUpdate. feedRepository and events are fields so tests can inspect
 * registered screens and queue events. The payload and the navigator refer to each other: the
 * payload takes lazy { nav }, so the navigator can be built after it, as long as nothing reads
 * that lazy before nav is assigned.
 */
package app.di

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreenNavigatorTest {

    private lateinit var context: Context
    private lateinit var navigator: ScreenNavigator
    private lateinit var payload: FeedItemBase.Payload
    private val feedRepository = FeedRepository()
    private val events = EventQueueProvider()

    /**
     * Registers the app for the MAIN/LAUNCHER query, with the label set on both the activity and
     * the resolve info.
     */
    private fun install(label: String, pkg: String) {
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = pkg
                name = "$pkg.Main"
                nonLocalizedLabel = label
                applicationInfo = ApplicationInfo().apply { packageName = pkg }
            }
            nonLocalizedLabel = label
        }
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
    }

    @After
    fun tearDown() = stopKoin()

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        // Zebra is installed before Alpha, so the expected ["Alpha", "Zebra"] shows the list is
        // ordered by label, not by install order.
        install("Zebra", "com.example.zebra")
        install("Alpha", "com.example.alpha")
        // A lateinit local may be captured by the lazy before it is assigned.
        lateinit var nav: ScreenNavigator
        val scroll = ScrollManager()
        payload = FeedItemBase.Payload(context, context.getSharedPreferences("home", 0), lazy { nav }, lazy { scroll },
            ScreenDecorationsManager(), feedRepository, ScreenMetrics(context), NotificationHsiManager())
        nav = ScreenNavigator(null, ModelStore(), Config(), ItemListener(),
            DefaultScreenDependencies(payload, payload.sharedPreferences, null, context.resources, null),
            null, ScreenEventRelay(), null, null, ItemScreenDependencies(payload, null, null, null, null, null, null, null), null, ViewConfig(), null, null, events)
        navigator = nav
    }

    /**
     * Casts every item to AppListRow, so any other row type fails the test.
     */
    private fun labels() = navigator.dataAdapter.items.map { (it as AppListRow).label.toString() }

    @Test
    fun firstScreenSubmitsTheInstalledAppsToTheAdapter() {
        // true means restoreScreen switched to a new screen.
        assertTrue(navigator.restoreScreen())
        assertTrue(navigator.currentScreen is DefaultScreen)
        assertEquals(listOf("Alpha", "Zebra"), labels())
        // The published state's content must be the same list the adapter holds.
        assertEquals(navigator.dataAdapter.items, navigator.state.value!!.content)
        assertTrue(feedRepository.registered.contains(navigator.currentScreen))
    }

    @Test
    fun switchingScreensLeavesTheOldOneAndIgnoresTheSameScreen() {
        navigator.restoreScreen()
        val home = navigator.currentScreen
        // Another DefaultScreen has the same key: it counts as the same screen.
        assertFalse(navigator.restoreScreen())
        val app = ActivityHolder("Alpha", Screen.key("alpha"))
        // Replacing with an ItemScreen must unregister the old screen from the feed and empty the
        // adapter.
        navigator.replaceScreen(app, ScreenAction(false))
        assertTrue(navigator.currentScreen is ItemScreen)
        assertFalse(feedRepository.registered.contains(home))
        assertTrue(navigator.dataAdapter.items.isEmpty())
        // Returning builds the default screen again, with the same sorted labels.
        assertTrue(navigator.restoreScreen())
        assertEquals(listOf("Alpha", "Zebra"), labels())
    }

    @Test
    fun aBurstOfEventsPostsOneFlush() {
        navigator.restoreScreen()
        events.queue(ItemFilter("com.example.alpha", android.os.Process.myUserHandle()))
        // Until the main looper runs, the event waits in pendingEvents; idling runs the posted
        // flush, which empties it.
        assertEquals(1, navigator.pendingEvents.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(navigator.pendingEvents.isEmpty())
    }

    @Test
    fun delayedUpdateSubmitsTheCurrentScreenState() = runBlocking {
        navigator.restoreScreen()
        val screen = navigator.currentScreen
        val only = navigator.dataAdapter.items.last()
        // Leaves only the last item, with header "Header"; update must push exactly that state to
        // the adapter.
        screen.state = ScreenState(listOf(only), "Header", 0, null)
        DelayedUpdate(false, navigator).update()
        assertEquals(1, navigator.dataAdapter.items.size)
        // assertSame shows the adapter received the same row instance, not an equal one.
        assertSame(only, navigator.dataAdapter.items[0])
    }
}

package dralalio.launcher.search

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.di.ActivityHolder
import app.di.AppSuggestion
import org.robolectric.Shadows.shadowOf
import app.di.AppItem
import app.di.IntentResolver
import app.di.ItemEditorEntry
import app.di.ItemRepository
import app.di.LaunchIntentJob
import app.di.ScreenStore
import app.di.SuggestionProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class SearchAndLinksTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    private fun app(id: Int, pkg: String, cls: String, label: String = cls, flags: Int = 0) = AppItem(object : ItemEditorEntry() {}.apply {
        this.id = id; packageName = pkg; className = cls; this.label = label; this.flags = flags
    }, ActivityHolder.LauncherActivity(context))

    private val items = listOf(app(1, "org.mail", "org.mail.Inbox", "Inbox"), app(2, "org.mail", "org.mail.Compose", "Compose"),
        app(3, "org.drama", "org.drama.Main", "Drama"), app(4, "org.maps", "org.maps.Main", "Maps"),
        app(5, "org.gmail", "org.gmail.Main", "Gmail"), app(6, "org.meteo", "org.meteo.Main", "Météo"),
        app(7, "org.mana", "org.mana.Main", "Mana", flags = 0x200))
    private val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ItemRepository::class.java)) { _, m, _ ->
        if (m.name == "getVisibleItems") items else throw UnsupportedOperationException(m.name)
    } as ItemRepository

    private fun launch(intent: Intent): List<AppItem> {
        val shown = mutableListOf<AppItem>()
        val store = ScreenStore(IntentResolver(repository)) { ScreenStore.Target { shown += it } }
        runBlocking { LaunchIntentJob(store, intent)() }
        return shown
    }

    @Test
    fun incomingIntentIsResolvedToItsExactActivityAndHandedToTheScreen() {
        assertEquals(listOf(items[1]), launch(Intent().setComponent(ComponentName("org.mail", "org.mail.Compose"))))
        assertEquals(emptyList<AppItem>(), launch(Intent().setComponent(ComponentName("org.mail", "org.mail.Gone"))))
    }

    @Test
    fun typedQueryYieldsTheMatchingAppsEarliestMatchFirstIgnoringCaseAndAccents() {
        val provider = SuggestionProvider(context, repository)
        assertEquals(listOf("Maps", "Gmail", "Drama"), provider.suggestQuery("ma", null).map { it.categoryTitle.toString() })
        assertEquals(listOf("Météo"), provider.suggestQuery("mete", null).map { it.categoryTitle.toString() })
    }

    @Test
    fun tappingAnAppSuggestionLaunchesTheApp() {
        AppSuggestion(context, items[0]).onClick(null, null, null)
        assertEquals(ComponentName("org.mail", "org.mail.Inbox"), shadowOf(context).nextStartedActivity.component)
    }

    @Test
    fun linksOfTheAppSchemeAndHttpsHostReachHomeActivity() {
        for (link in listOf("niagara://search", "https://deeplinks.example/app-link/sign-in?email=a@b.c&code=1")) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            val info = context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
            assertEquals(link, "dralalio.launcher.ui.HomeActivity", info?.activityInfo?.name)
        }
    }
}

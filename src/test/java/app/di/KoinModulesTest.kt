/*
 * Verifies the Koin graph the application starts. The Robolectric application must be exactly
 * LauncherApplication. Each type in lookups must then resolve from the global Koin context to an
 * instance of its paired class. failures turns every wrong class or thrown resolution into one
 * readable message, so a single assertion reports all broken bindings at once, and an empty list
 * passes.
 */
package app.di

import android.content.SharedPreferences
import dralalio.launcher.core.LauncherApplication
import dralalio.launcher.dialog.DialogManagerImpl
import dralalio.launcher.purchase.BillingServiceStandIn
import dralalio.launcher.savesystem.Database
import dralalio.launcher.widget.WidgetManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.Pair
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
class KoinModulesTest {

    @After
    fun tearDown() = stopKoin()

    /** Each type a first-commit screen or service looks up from Koin, with the class it must get. */
    private val lookups: List<Pair<KClass<*>, KClass<*>>> = listOf(
        // OnboardingManager
        CalendarRepository::class to CalendarRepository::class,
        Settings::class to Settings::class,
        WeatherController::class to WeatherController::class,
        WellbeingResearchOptIn::class to WellbeingResearchOptIn::class,
        IconPackPrefs::class to IconPackPrefs::class,
        // WidgetPreviewLoader
        ItemRepository::class to AppListModel::class,
        // HomeActivity
        HomeLayoutState::class to HomeLayoutState::class,
        ApplicationConfig::class to ApplicationConfig::class,
        ActivityStateTracker::class to ActivityStateTracker::class,
        StatusDependencies::class to StatusDependencies::class,
        HomeLayoutSettings::class to HomeLayoutSettings::class,
        AppearanceState::class to AppearanceState::class,
        PermissionRequester::class to PermissionRequester::class,
        PendingViewRegistry::class to PendingViewRegistry::class,
        ChangelogNotifier::class to ChangelogNotifier::class,
        ChangelogPresenter::class to ChangelogPresenter::class,
        SettingsStore::class to SettingsStore::class,
        ScreenNavigator::class to ScreenNavigator::class,
        HomeButtonDependencies::class to HomeButtonDependencies::class,
        SearchDependencies::class to SearchDependencies::class,
        GridDependencies::class to GridDependencies::class,
        GestureInsetsDependencies::class to GestureInsetsDependencies::class,
        QuickActions::class to QuickActions::class,
        PickerLauncher::class to PickerLauncher::class,
        DeepLinkDependencies::class to DeepLinkDependencies::class,
        Analytics::class to Analytics::class,
        // DebugCommandHandler
        WidgetManager::class to WidgetManager::class,
        ExecutorProvider::class to DefaultLauncherPrompt::class,
        WidgetResizer::class to WidgetResizer::class,
        RootDetector::class to RootDetector::class,
        TypographyProvider::class to TypographyProvider::class,
        NotificationDumper::class to NotificationDumper::class,
        IconAssistant::class to IconAssistant::class,
        LocationStore::class to LocationStore::class,
        NewYearGreeting::class to NewYearGreeting::class,
        DialogManager::class to DialogManagerImpl::class,
        OnboardingController::class to OnboardingController::class,
        IconRefresher::class to IconRefresher::class,
        BillingRepository::class to BillingServiceStandIn::class,
        HomeWidgets::class to HomeWidgets::class,
        UsageTracker::class to UsageTracker::class,
        Database::class to Database::class,
        SharedPreferences::class to SharedPreferences::class,
        UsageReportService::class to UsageReportService::class,
        SurveyFactory::class to SurveyFactory::class,
        BillingManager::class to BillingManager::class,
        DemoManager::class to DemoManager::class,
        VibrationHelper::class to VibrationHelper::class,
    )

    /** Resolves off the main thread, as the app reads its database (Room refuses queries on it). */
    private fun failures(types: List<Pair<KClass<*>, KClass<*>>>): List<String> = runBlocking(Dispatchers.IO) {
        // GlobalContext.get throws if Koin was never started, failing the test before any lookup.
        val koin = GlobalContext.get()
        // On success, an instance of impl (or a subclass) gives null and anything else names the
        // class actually returned. On failure, the cause chain is walked to its innermost
        // exception. For example, a wrapper whose cause has the message "boom" reports "Database:
        // boom".
        types.mapNotNull { (type, impl) ->
            runCatching { koin.get<Any>(type) }.fold(
                { if (impl.isInstance(it)) null else "${type.simpleName} is a ${it::class.simpleName}" },
                { "${type.simpleName}: ${generateSequence(it) { e -> e.cause }.last().message}" },
            )
        }
    }

    @Test
    fun theApplicationStartsKoinAndEachLookedUpTypeResolvesToItsClass() {
        // javaClass is compared exactly, so a subclass of LauncherApplication would fail here.
        assertSame(LauncherApplication::class.java, RuntimeEnvironment.getApplication().javaClass)
        // Comparing with an empty list makes a failing assertion print every message together.
        assertEquals(emptyList<String>(), failures(lookups))
    }
}

package app.di

import org.koin.dsl.module

/**
 * The parts the debug commands (DebugCommandHandler) resolve that no other module builds. They take
 * the app's Context, SharedPreferences, CoroutineScope, Database, DialogManager, WidgetManager,
 * Settings, OnboardingManager and BillingRepository from the container.
 */
val debugCommandModule = module {
    single { HomeWidgets(get(), get(), get(), get()) }
    single { WidgetResizer(get(), get()) }
    single { FabController(FabActionFactory(), get()) }
    single { ToolbarViewModel(get(), get()) }
    single { SearchBar(get(), get()) }
    single { NotificationsComponent(get(), get(), get()) }
    single { NotificationDumper(get()) }
    single { UsageTracker(get()) }
    single { UsageReportService(get()) }
    single { BillingManager(get(), get(), get()) }
    single { IconAssistant(get()) }
    single { IconRefresher() }
    single { OnboardingController(get()) }
    single { SurveyFactory(get(), get()) }
    single { NewYearGreeting() }
    single { VibrationHelper(get()) }
    single { TypographyProvider(get()) }
    single { RootDetector(get()) }
    single { DemoManager(get()) }
    single { LocationStore(get()) }
}

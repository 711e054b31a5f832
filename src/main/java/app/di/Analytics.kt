package app.di

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope

/** The app's event log: events go to the analytics connection, which sends them only with the user's consent. */
class Analytics(private val connection: Connection) {
    /** The constructor its definition (AppModuleFactory) calls: of the services it is handed, the log sends through the connection. */
    constructor(
        scope: CoroutineScope, preferences: SharedPreferences, coreRepository: CoreRepository, dialogManager: DialogManager,
        childClickListener: ChildClickListener, applicationConfig: ApplicationConfig, dataManager: DataManager, statsCollector: StatsCollector,
        stateStore: StateStore, connection: Connection, notificationChannel: NotificationChannel, eventQueueProvider: EventQueueProvider,
        screenMetrics: ScreenMetrics, preferencesStore: PreferencesStore, calendarRepository: CalendarRepository, layoutSpec: LayoutSpec,
        eventListenerProvider: EventListenerProvider, onboardingManager: OnboardingManager, timer: Timer, userSerialSource: UserSerialSource,
        taskScheduler: TaskScheduler, executorProvider: ExecutorProvider,
    ) : this(connection)

    fun logEvent(name: String) = connection.logEvent(name, null)
}

package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two-argument function that builds an Analytics from twenty-two dependencies taken from the
 * resolver passed as receiver.
 */
public final class AppModuleFactory extends Lambda implements Function2 {

	public static final AppModuleFactory instance = new AppModuleFactory();

	public AppModuleFactory() {
		// Arity 2: the resolver receiver and the container params.
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		// A receiver that is not a Scope fails here with ClassCastException.
		final Scope $this$single = (Scope) receiver;
		// Each dependency is looked up by type alone, with both extra arguments null. Lookups run
		// left to right in constructor order; if one throws, the rest are skipped and nothing is
		// built.
		return new Analytics(
			(CoroutineScope) $this$single.get(
				Reflection.getOrCreateKotlinClass(CoroutineScope.class),
				null,
				null
			),
			(SharedPreferences) $this$single.get(
				Reflection.getOrCreateKotlinClass(SharedPreferences.class),
				null,
				null
			),
			(CoreRepository) $this$single.get(
				Reflection.getOrCreateKotlinClass(CoreRepository.class),
				null,
				null
			),
			(DialogManager) $this$single.get(
				Reflection.getOrCreateKotlinClass(DialogManager.class),
				null,
				null
			),
			(GridMetrics) $this$single.get(
				Reflection.getOrCreateKotlinClass(GridMetrics.class),
				null,
				null
			),
			(ApplicationConfig) $this$single.get(
				Reflection.getOrCreateKotlinClass(ApplicationConfig.class),
				null,
				null
			),
			(DataManager) $this$single.get(
				Reflection.getOrCreateKotlinClass(DataManager.class),
				null,
				null
			),
			(StatsCollector) $this$single.get(
				Reflection.getOrCreateKotlinClass(StatsCollector.class),
				null,
				null
			),
			(StateStore) $this$single.get(
				Reflection.getOrCreateKotlinClass(StateStore.class),
				null,
				null
			),
			(Connection) $this$single.get(
				Reflection.getOrCreateKotlinClass(Connection.class),
				null,
				null
			),
			(NotificationChannel) $this$single.get(
				Reflection.getOrCreateKotlinClass(NotificationChannel.class),
				null,
				null
			),
			(EventQueueProvider) $this$single.get(
				Reflection.getOrCreateKotlinClass(EventQueueProvider.class),
				null,
				null
			),
			(DialogLayout) $this$single.get(
				Reflection.getOrCreateKotlinClass(DialogLayout.class),
				null,
				null
			),
			(PreferencesStore) $this$single.get(
				Reflection.getOrCreateKotlinClass(PreferencesStore.class),
				null,
				null
			),
			(CalendarRepository) $this$single.get(
				Reflection.getOrCreateKotlinClass(CalendarRepository.class),
				null,
				null
			),
			(LayoutSpec) $this$single.get(
				Reflection.getOrCreateKotlinClass(LayoutSpec.class),
				null,
				null
			),
			(EventListenerProvider) $this$single.get(
				Reflection.getOrCreateKotlinClass(EventListenerProvider.class),
				null,
				null
			),
			(OnboardingManager) $this$single.get(
				Reflection.getOrCreateKotlinClass(OnboardingManager.class),
				null,
				null
			),
			(Timer) $this$single.get(
				Reflection.getOrCreateKotlinClass(Timer.class),
				null,
				null
			),
			(SyncService) $this$single.get(
				Reflection.getOrCreateKotlinClass(SyncService.class),
				null,
				null
			),
			(TaskScheduler) $this$single.get(
				Reflection.getOrCreateKotlinClass(TaskScheduler.class),
				null,
				null
			),
			(ExecutorProvider) $this$single.get(
				Reflection.getOrCreateKotlinClass(ExecutorProvider.class),
				null,
				null
			)
		);
	}
}

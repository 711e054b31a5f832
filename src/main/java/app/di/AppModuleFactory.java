package app.di;

import android.content.SharedPreferences;

/**
 * Two-argument function that builds an Analytics from twenty-two dependencies taken from the
 * resolver passed as receiver.
 */
public final class AppModuleFactory extends LambdaBase implements BinaryFunction {

	public static final AppModuleFactory instance = new AppModuleFactory();

	public AppModuleFactory() {
		// Arity 2: the resolver receiver and the container params.
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		// A receiver that is not a ComponentResolver fails here with ClassCastException.
		final ComponentResolver $this$single = (ComponentResolver) receiver;
		// The params are cast but never read, so no per-call values reach the Analytics.
		final ContainerParams params = (ContainerParams) parameter;
		// Each dependency is looked up by type alone, with both extra arguments null. Lookups run
		// left to right in constructor order; if one throws, the rest are skipped and nothing is
		// built.
		return new Analytics(
			(StoreProvider) $this$single.resolve(
				TypeReflection.typeOf(StoreProvider.class),
				null,
				null
			),
			(SharedPreferences) $this$single.resolve(
				TypeReflection.typeOf(SharedPreferences.class),
				null,
				null
			),
			(CoreRepository) $this$single.resolve(
				TypeReflection.typeOf(CoreRepository.class),
				null,
				null
			),
			(CommandStore) $this$single.resolve(
				TypeReflection.typeOf(CommandStore.class),
				null,
				null
			),
			(GridMetrics) $this$single.resolve(
				TypeReflection.typeOf(GridMetrics.class),
				null,
				null
			),
			(ApplicationConfig) $this$single.resolve(
				TypeReflection.typeOf(ApplicationConfig.class),
				null,
				null
			),
			(DataManager) $this$single.resolve(
				TypeReflection.typeOf(DataManager.class),
				null,
				null
			),
			(StatsCollector) $this$single.resolve(
				TypeReflection.typeOf(StatsCollector.class),
				null,
				null
			),
			(StateStore) $this$single.resolve(
				TypeReflection.typeOf(StateStore.class),
				null,
				null
			),
			(Connection) $this$single.resolve(
				TypeReflection.typeOf(Connection.class),
				null,
				null
			),
			(NotificationChannel) $this$single.resolve(
				TypeReflection.typeOf(NotificationChannel.class),
				null,
				null
			),
			(EventQueueProvider) $this$single.resolve(
				TypeReflection.typeOf(EventQueueProvider.class),
				null,
				null
			),
			(DialogLayout) $this$single.resolve(
				TypeReflection.typeOf(DialogLayout.class),
				null,
				null
			),
			(PreferencesStore) $this$single.resolve(
				TypeReflection.typeOf(PreferencesStore.class),
				null,
				null
			),
			(CalendarRepository) $this$single.resolve(
				TypeReflection.typeOf(CalendarRepository.class),
				null,
				null
			),
			(LayoutSpec) $this$single.resolve(
				TypeReflection.typeOf(LayoutSpec.class),
				null,
				null
			),
			(EventListenerProvider) $this$single.resolve(
				TypeReflection.typeOf(EventListenerProvider.class),
				null,
				null
			),
			(OnboardingManager) $this$single.resolve(
				TypeReflection.typeOf(OnboardingManager.class),
				null,
				null
			),
			(Timer) $this$single.resolve(
				TypeReflection.typeOf(Timer.class),
				null,
				null
			),
			(SyncService) $this$single.resolve(
				TypeReflection.typeOf(SyncService.class),
				null,
				null
			),
			(TaskScheduler) $this$single.resolve(
				TypeReflection.typeOf(TaskScheduler.class),
				null,
				null
			),
			(ExecutorProvider) $this$single.resolve(
				TypeReflection.typeOf(ExecutorProvider.class),
				null,
				null
			)
		);
	}
}

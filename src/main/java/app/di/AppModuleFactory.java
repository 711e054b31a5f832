/*
 * Builds an Analytics object for a Koin module through a shared two-argument function object. When
 * Koin calls invoke with the resolving Scope as receiver, it fetches each of the twenty-two
 * constructor arguments from that scope by class alone, with no qualifier and no parameters. It
 * passes them straight into the constructor. The second argument, the definition parameters, is
 * never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

public final class AppModuleFactory extends Lambda implements Function2 {

	/**
	 * The class has no fields, so this single shared instance holds no state and can be reused
	 * wherever the definition is registered.
	 */
	public static final AppModuleFactory instance = new AppModuleFactory();

	public AppModuleFactory() {
		// Arity 2 matches invoke's two inputs: the Scope receiver and the definition parameters.
		super(2);
	}

	/**
	 * Koin runs this each time the definition must produce a value; any parameters supplied at
	 * injection time are ignored.
	 */
	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		// A receiver that is not a Scope fails here with ClassCastException.
		final Scope scope = (Scope) receiver;
		// Java evaluates these arguments left to right, so the first type with no matching
		// definition makes Koin throw before Analytics is built. Each cast must line up with the
		// Analytics constructor parameter in the same position. A null qualifier means only an
		// unnamed definition of each type is looked up.
		return new Analytics(
			(CoroutineScope) scope.get(
				Reflection.getOrCreateKotlinClass(CoroutineScope.class),
				null,
				null
			),
			(SharedPreferences) scope.get(
				Reflection.getOrCreateKotlinClass(SharedPreferences.class),
				null,
				null
			),
			(CoreRepository) scope.get(
				Reflection.getOrCreateKotlinClass(CoreRepository.class),
				null,
				null
			),
			(DialogManager) scope.get(
				Reflection.getOrCreateKotlinClass(DialogManager.class),
				null,
				null
			),
			(ChildClickListener) scope.get(
				Reflection.getOrCreateKotlinClass(ChildClickListener.class),
				null,
				null
			),
			(ApplicationConfig) scope.get(
				Reflection.getOrCreateKotlinClass(ApplicationConfig.class),
				null,
				null
			),
			(DataManager) scope.get(
				Reflection.getOrCreateKotlinClass(DataManager.class),
				null,
				null
			),
			(StatsCollector) scope.get(
				Reflection.getOrCreateKotlinClass(StatsCollector.class),
				null,
				null
			),
			(StateStore) scope.get(
				Reflection.getOrCreateKotlinClass(StateStore.class),
				null,
				null
			),
			(Connection) scope.get(
				Reflection.getOrCreateKotlinClass(Connection.class),
				null,
				null
			),
			(NotificationChannel) scope.get(
				Reflection.getOrCreateKotlinClass(NotificationChannel.class),
				null,
				null
			),
			(EventQueueProvider) scope.get(
				Reflection.getOrCreateKotlinClass(EventQueueProvider.class),
				null,
				null
			),
			(ScreenMetrics) scope.get(
				Reflection.getOrCreateKotlinClass(ScreenMetrics.class),
				null,
				null
			),
			(PreferencesStore) scope.get(
				Reflection.getOrCreateKotlinClass(PreferencesStore.class),
				null,
				null
			),
			(CalendarRepository) scope.get(
				Reflection.getOrCreateKotlinClass(CalendarRepository.class),
				null,
				null
			),
			(LayoutSpec) scope.get(
				Reflection.getOrCreateKotlinClass(LayoutSpec.class),
				null,
				null
			),
			(EventListenerProvider) scope.get(
				Reflection.getOrCreateKotlinClass(EventListenerProvider.class),
				null,
				null
			),
			(OnboardingManager) scope.get(
				Reflection.getOrCreateKotlinClass(OnboardingManager.class),
				null,
				null
			),
			(Timer) scope.get(
				Reflection.getOrCreateKotlinClass(Timer.class),
				null,
				null
			),
			(UserSerialSource) scope.get(
				Reflection.getOrCreateKotlinClass(UserSerialSource.class),
				null,
				null
			),
			(TaskScheduler) scope.get(
				Reflection.getOrCreateKotlinClass(TaskScheduler.class),
				null,
				null
			),
			(ExecutorProvider) scope.get(
				Reflection.getOrCreateKotlinClass(ExecutorProvider.class),
				null,
				null
			)
		);
	}
}

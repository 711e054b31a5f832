package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds an AppController from fifteen dependencies, including the Android Context and
 * SharedPreferences, all resolved from the receiver by type alone.
 */
public final class ContextFactory extends LambdaBase implements BinaryFunction {

	public static final ContextFactory instance = new ContextFactory();

	public ContextFactory() {
		super(2);
	}

	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		final ComponentResolver $this$factory = (ComponentResolver) receiver;
		// Params are cast but unused; nothing from the call site reaches the controller.
		final ContainerParams params = (ContainerParams) parameter;
		// Argument order must match the AppController constructor. Lookups happen left to right,
		// so a failing one stops the rest and no controller is created.
		return new AppController(
			(StoreProvider) $this$factory.resolve(
				TypeReflection.typeOf(StoreProvider.class),
				null,
				null
			),
			(CommandStore) $this$factory.resolve(
				TypeReflection.typeOf(CommandStore.class),
				null,
				null
			),
			(LauncherConfig) $this$factory.resolve(
				TypeReflection.typeOf(LauncherConfig.class),
				null,
				null
			),
			(EventListenerProvider) $this$factory.resolve(
				TypeReflection.typeOf(EventListenerProvider.class),
				null,
				null
			),
			(PreferencesStore) $this$factory.resolve(
				TypeReflection.typeOf(PreferencesStore.class),
				null,
				null
			),
			(AnalyticsProvider) $this$factory.resolve(
				TypeReflection.typeOf(AnalyticsProvider.class),
				null,
				null
			),
			(Context) $this$factory.resolve(
				TypeReflection.typeOf(Context.class),
				null,
				null
			),
			(SharedPreferences) $this$factory.resolve(
				TypeReflection.typeOf(SharedPreferences.class),
				null,
				null
			),
			(ResourceProvider) $this$factory.resolve(
				TypeReflection.typeOf(ResourceProvider.class),
				null,
				null
			),
			(CoreRepository) $this$factory.resolve(
				TypeReflection.typeOf(CoreRepository.class),
				null,
				null
			),
			(ApplicationConfig) $this$factory.resolve(
				TypeReflection.typeOf(ApplicationConfig.class),
				null,
				null
			),
			(DataManager) $this$factory.resolve(
				TypeReflection.typeOf(DataManager.class),
				null,
				null
			),
			(ItemSource) $this$factory.resolve(
				TypeReflection.typeOf(ItemSource.class),
				null,
				null
			),
			(ClipboardService) $this$factory.resolve(
				TypeReflection.typeOf(ClipboardService.class),
				null,
				null
			),
			(FeatureFlags) $this$factory.resolve(
				TypeReflection.typeOf(FeatureFlags.class),
				null,
				null
			)
		);
	}
}

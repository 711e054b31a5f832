/*
 * Builds a new AppController on each call from the Scope given as the first argument. Each of the
 * fifteen dependencies is fetched by its class alone, with no qualifier and no parameters. A type
 * with no binding in the scope makes Koin's get throw. The second argument is ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;

/**
 * Builds an AppController from fifteen dependencies, including the Android Context and
 * SharedPreferences, all resolved from the receiver by type alone.
 */
public final class AppControllerFactory extends Lambda implements Function2 {

	/**
	 * This field is named instance in lowercase, unlike the INSTANCE of the sibling factories, so
	 * code that refers to it must use this spelling.
	 */
	public static final AppControllerFactory instance = new AppControllerFactory();

	public AppControllerFactory() {
		// Arity 2 tells Kotlin's Lambda base class that the function takes two arguments, matching
		// Function2.
		super(2);
	}

	/**
	 * Function2 is used raw here, so invoke takes and returns Object and the compiler checks none
	 * of the types across this call.
	 */
	@Override
	public Object invoke(final Object receiver, final Object parameter) {
		// A receiver that is not a Scope throws ClassCastException here, before any lookup runs.
		final Scope $this$factory = (Scope) receiver;
		// Argument order must match the AppController constructor. Lookups happen left to right,
		// so a failing one stops the rest and no controller is created.
		return new AppController(
			(CoroutineScope) $this$factory.get(
				Reflection.getOrCreateKotlinClass(CoroutineScope.class),
				null,
				null
			),
			(DialogManager) $this$factory.get(
				Reflection.getOrCreateKotlinClass(DialogManager.class),
				null,
				null
			),
			(LauncherConfig) $this$factory.get(
				Reflection.getOrCreateKotlinClass(LauncherConfig.class),
				null,
				null
			),
			(EventListenerProvider) $this$factory.get(
				Reflection.getOrCreateKotlinClass(EventListenerProvider.class),
				null,
				null
			),
			(PreferencesStore) $this$factory.get(
				Reflection.getOrCreateKotlinClass(PreferencesStore.class),
				null,
				null
			),
			(AnalyticsProvider) $this$factory.get(
				Reflection.getOrCreateKotlinClass(AnalyticsProvider.class),
				null,
				null
			),
			(Context) $this$factory.get(
				Reflection.getOrCreateKotlinClass(Context.class),
				null,
				null
			),
			(SharedPreferences) $this$factory.get(
				Reflection.getOrCreateKotlinClass(SharedPreferences.class),
				null,
				null
			),
			(ResourceProvider) $this$factory.get(
				Reflection.getOrCreateKotlinClass(ResourceProvider.class),
				null,
				null
			),
			(CoreRepository) $this$factory.get(
				Reflection.getOrCreateKotlinClass(CoreRepository.class),
				null,
				null
			),
			(ApplicationConfig) $this$factory.get(
				Reflection.getOrCreateKotlinClass(ApplicationConfig.class),
				null,
				null
			),
			(DataManager) $this$factory.get(
				Reflection.getOrCreateKotlinClass(DataManager.class),
				null,
				null
			),
			(ItemSource) $this$factory.get(
				Reflection.getOrCreateKotlinClass(ItemSource.class),
				null,
				null
			),
			(ClipboardService) $this$factory.get(
				Reflection.getOrCreateKotlinClass(ClipboardService.class),
				null,
				null
			),
			(FeatureFlags) $this$factory.get(
				Reflection.getOrCreateKotlinClass(FeatureFlags.class),
				null,
				null
			)
		);
	}
}

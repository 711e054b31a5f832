/*
 * A Koin definition function: invoke treats its receiver as the Scope, resolves six dependencies
 * by class with no qualifier, and constructs a DefaultLauncherPrompt from them.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

import static kotlin.jvm.internal.Reflection.getOrCreateKotlinClass;

/**
 * Builds the default-home and update prompts (a Koin single, bound as ExecutorProvider, which
 * DebugCommandHandler, WidgetPreferencesFactory and AppModuleFactory resolve).
 */
public final class DefaultLauncherPromptFactory extends Lambda implements Function2 {
  /**
   * Holds no state, so this one shared instance serves every resolution.
   */
  public static final DefaultLauncherPromptFactory instance = new DefaultLauncherPromptFactory();

  public DefaultLauncherPromptFactory() {
    // Arity two, matching Function2's receiver and parameters.
    super(2);
  }

  /**
   * The params argument is ignored; every value comes from the container.
   */
  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    return new DefaultLauncherPrompt(
        (Context)scope.get(getOrCreateKotlinClass(Context.class), null, null),
        (ClipboardService)scope.get(getOrCreateKotlinClass(ClipboardService.class), null, null),
        (SharedPreferences)scope.get(getOrCreateKotlinClass(SharedPreferences.class), null, null),
        (PromotionManager)scope.get(getOrCreateKotlinClass(PromotionManager.class), null, null),
        (ApiClient)scope.get(getOrCreateKotlinClass(ApiClient.class), null, null),
        (Timer)scope.get(getOrCreateKotlinClass(Timer.class), null, null));
  }
}

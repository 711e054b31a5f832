/*
 * Builds a new ActivityLauncher on each call, resolving the launcher activity, config store and
 * launchable activities from the Scope given as the first argument.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class ActivityLauncherFactory extends Lambda implements Function2 {
  /**
   * One shared instance is enough because the class holds no state.
   */
  public static final ActivityLauncherFactory INSTANCE = new ActivityLauncherFactory();

  public ActivityLauncherFactory() {
    // Arity 2 tells Kotlin's Lambda base class that the function takes two arguments.
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    // The second argument p is never read.
    var container = (Scope) c;
    // Lookups run in ActivityLauncher's parameter order. A cast throws ClassCastException if the
    // container binds another type to that key.
    return new ActivityLauncher(
               (ActivityHolder.LauncherActivity) container.get(Reflection.getOrCreateKotlinClass(ActivityHolder.LauncherActivity.class), null, null),
                (ConfigStore) container.get(Reflection.getOrCreateKotlinClass(ConfigStore.class), null, null),
                (LaunchableActivities) container.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null));
  }
}

/*
 * Builds a LauncherService for Koin from six bindings looked up in the calling Scope: Context,
 * DialogManager, ItemRemover, TimeSource, LaunchableActivities and CoroutineScope, passed in that
 * constructor order. The class has no fields, so the one shared instance can serve every
 * resolution.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import kotlinx.coroutines.CoroutineScope;

public final class LauncherServiceFactory extends Lambda implements Function2 {
  public static final LauncherServiceFactory instance = new LauncherServiceFactory();

  public LauncherServiceFactory() {
    super(2);
  }

  /**
   * Throws ClassCastException unless container is a Scope and params is a
   * ParametersHolder.
   */
  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // Each get uses a null qualifier and no parameters, so it takes the type's default binding; if
    // any binding is absent Koin throws and no service is built.
    return new LauncherService(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (DialogManager)scope.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null),
        (ItemRemover)scope.get(Reflection.getOrCreateKotlinClass(ItemRemover.class), null, null),
        (TimeSource)scope.get(Reflection.getOrCreateKotlinClass(TimeSource.class), null, null),
        (LaunchableActivities)scope.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null),
        (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null));
  }
}

package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class BadgeCounterFactory extends Lambda implements Function2 {
  public static final BadgeCounterFactory INSTANCE = new BadgeCounterFactory();

  public BadgeCounterFactory() {
    // super(2) records an arity of two, matching the two parameters of invoke.
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    // c is cast unchecked. A wrong container type throws ClassCastException before any of
    // the twelve lookups.
    var container = (Scope) c;
    // The lookups run left to right in the order of the constructor's parameters, and the null
    // qualifier selects the unnamed definition of each type. A new constructor parameter needs a
    // matching lookup at the same position.
    return new BadgeCounter(
               (HomeListController) container.get(Reflection.getOrCreateKotlinClass(HomeListController.class), null, null),
                (PrefsHolder) container.get(Reflection.getOrCreateKotlinClass(PrefsHolder.class), null, null),
                (Context) container.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
                (DialogManager) container.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null),
                (ApplicationConfig) container.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null),
                (CounterDependency) container.get(Reflection.getOrCreateKotlinClass(CounterDependency.class), null, null),
                (PermissionController) container.get(Reflection.getOrCreateKotlinClass(PermissionController.class), null, null),
                (Timer) container.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null),
                (TimerHolder) container.get(Reflection.getOrCreateKotlinClass(TimerHolder.class), null, null),
                (OnboardingManager) container.get(Reflection.getOrCreateKotlinClass(OnboardingManager.class), null, null),
                (FeatureFlags) container.get(Reflection.getOrCreateKotlinClass(FeatureFlags.class), null, null),
                (ResourceLoader) container.get(Reflection.getOrCreateKotlinClass(ResourceLoader.class), null, null));
  }
}

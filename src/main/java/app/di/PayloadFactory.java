/*
 * Builds a FeedItemBase.Payload each time Koin invokes it with a scope and a parameters holder.
 * The class keeps no fields, so one static instance serves every call. Each call looks up six
 * services in the scope by Kotlin class, with no qualifier and no parameters. It also wraps a
 * ComponentProvider and a ScopeProvider in Kotlin lazies, so those two values are produced only
 * when the payload first reads them.
 */
package app.di;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Produces a FeedItemBase.Payload. Six of its dependencies are fetched from the scope during
 * invoke.
 */
public final class PayloadFactory extends Lambda implements Function2 {
  /**
   * One shared instance; it holds no state, so reusing it for every resolution is harmless.
   */
  public static final PayloadFactory instance = new PayloadFactory();

  public PayloadFactory() {
    // Arity 2 matches the scope and the parameters that invoke receives.
    super(2);
  }

  /**
   * The casts below throw ClassCastException if Koin passes anything other than a Scope and a
   * ParametersHolder.
   */
  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // The ComponentProvider and ScopeProvider go through LazyKt.lazy rather than a direct
    // scope lookup.
    return new FeedItemBase.Payload(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
        LazyKt.lazy(new ComponentProvider(scope)),
        LazyKt.lazy(new ScopeProvider(scope)),
        (ScreenDecorationsManager)scope.get(Reflection.getOrCreateKotlinClass(ScreenDecorationsManager.class), null, null),
        (FeedRepository)scope.get(Reflection.getOrCreateKotlinClass(FeedRepository.class), null, null),
        (ScreenMetrics)scope.get(Reflection.getOrCreateKotlinClass(ScreenMetrics.class), null, null),
        (NotificationHsiManager)scope.get(Reflection.getOrCreateKotlinClass(NotificationHsiManager.class), null, null));
  }
}

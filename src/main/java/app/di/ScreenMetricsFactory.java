package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Produces a ScreenMetrics from the Context in the scope.
 */
public final class ScreenMetricsFactory extends Lambda implements Function2 {
  public static final ScreenMetricsFactory instance = new ScreenMetricsFactory();

  public ScreenMetricsFactory() {
    super(2);
  }

  /**
   * The casts throw ClassCastException if the arguments are not a Scope and a
   * ParametersHolder.
   */
  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;
    int i = 5 << 0;

    return new ScreenMetrics(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
  }
}

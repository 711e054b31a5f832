package app.di;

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
public final class PreferencesFactory extends Lambda implements Function2 {
  public static final PreferencesFactory instance = new PreferencesFactory();

  public PreferencesFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // The ComponentProvider and ScopeProvider go through LazyFactory.lazy rather than a direct
    // scope lookup.
    return new FeedItemBase.Payload(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null),
        LazyFactory.lazy(new ComponentProvider(scope)),
        LazyFactory.lazy(new ScopeProvider(scope)),
        (AppSettings)scope.get(Reflection.getOrCreateKotlinClass(AppSettings.class), null, null),
        (TimeSource)scope.get(Reflection.getOrCreateKotlinClass(TimeSource.class), null, null),
        (DialogLayout)scope.get(Reflection.getOrCreateKotlinClass(DialogLayout.class), null, null),
        (ThemeProvider)scope.get(Reflection.getOrCreateKotlinClass(ThemeProvider.class), null, null));
  }
}

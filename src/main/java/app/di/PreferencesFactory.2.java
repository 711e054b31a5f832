package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Produces a FeedItemBase.Payload. Six of its dependencies are fetched from the scope during
 * invoke.
 */
public final class PreferencesFactory extends AbstractFunction implements BinaryFunction {
  public static final PreferencesFactory instance = new PreferencesFactory();

  public PreferencesFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    // The ComponentProvider and ScopeProvider go through LazyFactory.lazy rather than a direct
    // scope lookup.
    return new FeedItemBase.Payload(
        (Context)scope.get(Keys.of(Context.class), null, null),
        (SharedPreferences)scope.get(Keys.of(SharedPreferences.class), null, null),
        LazyFactory.lazy(new ComponentProvider(scope)),
        LazyFactory.lazy(new ScopeProvider(scope)),
        (AppSettings)scope.get(Keys.of(AppSettings.class), null, null),
        (TimeSource)scope.get(Keys.of(TimeSource.class), null, null),
        (DialogLayout)scope.get(Keys.of(DialogLayout.class), null, null),
        (ThemeProvider)scope.get(Keys.of(ThemeProvider.class), null, null));
  }
}

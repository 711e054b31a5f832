package app.di;

import android.content.Context;

/**
 * Builds a LauncherService from six scope lookups. It keeps no state, so one shared instance
 * serves every call.
 */
public final class LauncherServiceFactory extends AbstractFunction implements BinaryFunction {
  public static final LauncherServiceFactory instance = new LauncherServiceFactory();

  public LauncherServiceFactory() {
    super(2);
  }

  /**
   * Throws ClassCastException unless container is a ComponentScope and params is a
   * ContainerParams.
   */
  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    return new LauncherService(
        (Context)scope.get(Keys.of(Context.class), null, null),
        (CommandStore)scope.get(Keys.of(CommandStore.class), null, null),
        (ItemRemover)scope.get(Keys.of(ItemRemover.class), null, null),
        (TimeSource)scope.get(Keys.of(TimeSource.class), null, null),
        (DatabaseConfig)scope.get(Keys.of(DatabaseConfig.class), null, null),
        (StoreProvider)scope.get(Keys.of(StoreProvider.class), null, null));
  }
}

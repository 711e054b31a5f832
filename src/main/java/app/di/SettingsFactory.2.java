package app.di;

import android.content.SharedPreferences;

/**
 * Produces a SettingsStore. It keeps no state, so the shared instance can serve every call.
 */
public final class SettingsFactory extends AbstractFunction implements BinaryFunction {
  public static final SettingsFactory instance = new SettingsFactory();

  public SettingsFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    // This local named instance shadows the static field, but only inside this method.
    SettingsStore instance = new SettingsStore(
        (NetworkClient)scope.get(Keys.of(NetworkClient.class), null, null),
        (SettingsListener)scope.get(Keys.of(SettingsListener.class), null, null),
        (CommandStore)scope.get(Keys.of(CommandStore.class), null, null),
        (SignInHelper)scope.get(Keys.of(SignInHelper.class), null, null),
        (SharedPreferences)scope.get(Keys.of(SharedPreferences.class), null, null));

    return instance;
  }
}

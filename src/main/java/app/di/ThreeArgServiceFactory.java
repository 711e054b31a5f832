package app.di;

public final class ThreeArgServiceFactory extends BaseFactory<ActivityLauncher> implements Factory0 {
  public static final ThreeArgServiceFactory INSTANCE = new ThreeArgServiceFactory();

  public ThreeArgServiceFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // Lookups run in ActivityLauncher's parameter order. A cast throws ClassCastException if the
    // container binds another type to that key.
    return new ActivityLauncher(
               (ActivityHolder.LauncherActivity) container.resolve(Keys.keyOf(ActivityHolder.LauncherActivity.class), null, null),
                (ConfigStore) container.resolve(Keys.keyOf(ConfigStore.class), null, null),
                (DatabaseConfig) container.resolve(Keys.keyOf(DatabaseConfig.class), null, null));
  }
}

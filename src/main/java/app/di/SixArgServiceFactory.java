package app.di;

public final class SixArgServiceFactory extends BaseFactory<UserService> implements Factory0 {
  public static final SixArgServiceFactory INSTANCE = new SixArgServiceFactory();

  public SixArgServiceFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    // Unchecked casts: a container of any other type fails here with ClassCastException, before
    // any lookup runs.
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // Dependencies resolve left to right in constructor-parameter order. If any lookup throws,
    // later lookups never run and no UserService is built.
    return new UserService(
               (HomeScreenHolder.HomeScreenModule) container.resolve(
                    Keys.keyOf(HomeScreenHolder.HomeScreenModule.class), null, null),
                (ViewConfig) container.resolve(Keys.keyOf(ViewConfig.class), null, null),
                (LayoutSpec) container.resolve(Keys.keyOf(LayoutSpec.class), null, null),
                (SettingsRepository) container.resolve(Keys.keyOf(SettingsRepository.class), null, null),
                (GridMetrics) container.resolve(Keys.keyOf(GridMetrics.class), null, null),
                (AnalyticsProvider) container.resolve(Keys.keyOf(AnalyticsProvider.class), null, null));
  }
}

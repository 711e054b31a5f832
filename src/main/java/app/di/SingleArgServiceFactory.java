package app.di;

public final class SingleArgServiceFactory extends BaseFactory<ProfileFactory> implements Factory0 {
  public static final SingleArgServiceFactory INSTANCE = new SingleArgServiceFactory();

  public SingleArgServiceFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // The single dependency is looked up by its class key, with both extra resolve arguments null.
    return new ProfileFactory(
               (ActivityHolder.LauncherActivity) container.resolve(Keys.keyOf(ActivityHolder.LauncherActivity.class), null, null));
  }
}

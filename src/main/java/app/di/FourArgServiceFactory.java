package app.di;

public final class FourArgServiceFactory extends BaseFactory<SelectionBinder> implements Factory0 {
  public static final FourArgServiceFactory INSTANCE = new FourArgServiceFactory();

  public FourArgServiceFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // Resolved left to right: ScreenState, HomeScreenModule, IconResolver, then IconPackPrefs. An
    // exception from any lookup aborts the later ones, and no SelectionBinder is created.
    return new SelectionBinder(
               (ScreenState) container.resolve(Keys.keyOf(ScreenState.class), null, null),
                (HomeScreenHolder.HomeScreenModule) container.resolve(Keys.keyOf(HomeScreenHolder.HomeScreenModule.class), null, null),
                (IconResolver) container.resolve(Keys.keyOf(IconResolver.class), null, null),
                (IconPackPrefs) container.resolve(Keys.keyOf(IconPackPrefs.class), null, null));
  }
}

package app.di;

public final class SingleArgWrapperFactory extends BaseFactory<BadgeBinder> implements Factory0 {
  public static final SingleArgWrapperFactory INSTANCE = new SingleArgWrapperFactory();

  public SingleArgWrapperFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // Whatever the container returns for ClickHandler, including null, passes through the cast
    // unchanged.
    return new BadgeBinder(
               (ClickHandler) container.resolve(Keys.keyOf(ClickHandler.class), null, null));
  }
}

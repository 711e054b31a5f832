package app.di;

import android.content.Context;

public final class ContextServiceFactory3 extends BaseFactory<ContextBinder> implements Factory0 {
  public static final ContextServiceFactory3 INSTANCE = new ContextServiceFactory3();

  public ContextServiceFactory3() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // DefaultHolder resolves before Context. Each cast throws ClassCastException if its key maps
    // to another type.
    return new ContextBinder(
               (DefaultHolder) container.resolve(Keys.keyOf(DefaultHolder.class), null, null),
                (Context) container.resolve(Keys.keyOf(Context.class), null, null));
  }
}

package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Produces a DialogLayout from the Context, SharedPreferences, EventDispatcherConfig and
 * TimeSource in the scope.
 */
public final class ResourceFactory extends AbstractFunction implements BinaryFunction {
  public static final ResourceFactory instance = new ResourceFactory();

  public ResourceFactory() {
    super(2);
  }

  /**
   * The casts throw ClassCastException if the arguments are not a ComponentScope and a
   * ContainerParams.
   */
  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;
    int i = 5 << 0;

    return new DialogLayout(
        (Context)scope.get(Keys.of(Context.class), null, null),
        (SharedPreferences)scope.get(Keys.of(SharedPreferences.class), null, null),
        (EventDispatcherConfig)scope.get(Keys.of(EventDispatcherConfig.class), null, null),
        (TimeSource)scope.get(Keys.of(TimeSource.class), null, null));
  }
}

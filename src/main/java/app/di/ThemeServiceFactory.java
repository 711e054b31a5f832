package app.di;

import android.content.Context;

/**
 * Produces a PermissionHelper from the Context, Codec and CommandStore bound in the scope.
 */
public final class ThemeServiceFactory extends AbstractFunction implements BinaryFunction {
  public static final ThemeServiceFactory instance = new ThemeServiceFactory();

  public ThemeServiceFactory() {
    // The 2 matches the two arguments invoke takes.
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    return new PermissionHelper(
        (Context)scope.get(Keys.of(Context.class), null, null),
        (Codec)scope.get(Keys.of(Codec.class), null, null),
        (CommandStore)scope.get(Keys.of(CommandStore.class), null, null));
  }
}

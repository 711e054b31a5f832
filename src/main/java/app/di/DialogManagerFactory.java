package app.di;

import android.content.Context;

import dralalio.launcher.dialog.DialogManagerImpl;

/**
 * Produces a DialogManagerImpl from the scope's Context, StoreProvider and DialogLayout bindings.
 */
public final class DialogManagerFactory extends AbstractFunction implements BinaryFunction {
  public static final DialogManagerFactory instance = new DialogManagerFactory();

  public DialogManagerFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    // Constructor arguments are positional, so the lookups must stay in the constructor's
    // parameter order.
    return new DialogManagerImpl(
        (Context)scope.get(Keys.of(Context.class), null, null),
        (StoreProvider)scope.get(Keys.of(StoreProvider.class), null, null),
        (DialogLayout)scope.get(Keys.of(DialogLayout.class), null, null));
  }
}

/*
 * Builds a PermissionHelper for Koin by resolving Context, Timer and DialogManager from the
 * calling Scope and passing them to its constructor in that order.
 */
package app.di;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Produces a PermissionHelper from the Context, Timer and DialogManager bound in the scope.
 */
public final class PermissionHelperFactory extends Lambda implements Function2 {
  public static final PermissionHelperFactory instance = new PermissionHelperFactory();

  public PermissionHelperFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // A null qualifier and null parameters select each type's default binding, and each call
    // constructs a new PermissionHelper.
    return new PermissionHelper(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (Timer)scope.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null),
        (DialogManager)scope.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null));
  }
}

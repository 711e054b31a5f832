/*
 * Builds a DialogManagerImpl for Koin: invoke takes the resolving Scope, looks up the default
 * Context, CoroutineScope and ScreenMetrics bindings, and passes them to the constructor in that
 * order.
 */
package app.di;

import android.content.Context;

import dralalio.launcher.dialog.DialogManagerImpl;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Produces a DialogManagerImpl from the scope's Context, StoreProvider and ScreenMetrics bindings.
 */
public final class DialogManagerFactory extends Lambda implements Function2 {
  public static final DialogManagerFactory instance = new DialogManagerFactory();

  public DialogManagerFactory() {
    // Arity 2 matches Function2, whose two arguments are the scope and the parameters holder.
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // A null qualifier and null parameters select the unqualified binding of each type.
    return new DialogManagerImpl(
        (Context)scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null),
        (CoroutineScope)scope.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null),
        (ScreenMetrics)scope.get(Reflection.getOrCreateKotlinClass(ScreenMetrics.class), null, null));
  }
}

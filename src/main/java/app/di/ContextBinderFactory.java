/*
 * A Koin factory function that builds a new ContextBinder from the DefaultHolder and the Context
 * found in the resolving scope. The shared INSTANCE is stateless, and the second argument is never
 * read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

public final class ContextBinderFactory extends Lambda implements Function2 {
  public static final ContextBinderFactory INSTANCE = new ContextBinderFactory();

  public ContextBinderFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    // The receiver must be a Koin Scope, because any other object fails this cast.
    var container = (Scope) c;
    // DefaultHolder resolves before Context. Each cast throws ClassCastException if its key maps
    // to another type.
    return new ContextBinder(
               (DefaultHolder) container.get(Reflection.getOrCreateKotlinClass(DefaultHolder.class), null, null),
                (Context) container.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
  }
}

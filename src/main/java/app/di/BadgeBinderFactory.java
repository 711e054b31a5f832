/*
 * Builds a BadgeBinder by resolving one ClickHandler from the Koin Scope given as the first
 * argument. The second argument is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class BadgeBinderFactory extends Lambda implements Function2 {
  public static final BadgeBinderFactory INSTANCE = new BadgeBinderFactory();

  public BadgeBinderFactory() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (Scope) c;
    return new BadgeBinder(
               (ClickHandler) container.get(Reflection.getOrCreateKotlinClass(ClickHandler.class), null, null));
  }
}

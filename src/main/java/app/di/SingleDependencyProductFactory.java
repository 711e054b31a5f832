/*
 * Wraps the DefaultHolder found by type in the receiving Koin scope in a new
 * SingleDependencyProduct on each call. The parameters argument is unused, and the shared INSTANCE
 * is the reusable lambda.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class SingleDependencyProductFactory extends Lambda implements Function2 {
   public static final SingleDependencyProductFactory INSTANCE = new SingleDependencyProductFactory();

   public SingleDependencyProductFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $this$factory = (Scope) receiver;
      return new SingleDependencyProduct((DefaultHolder)$this$factory.get(Reflection.getOrCreateKotlinClass(DefaultHolder.class), null, null));
   }
}

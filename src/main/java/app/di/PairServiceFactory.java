/*
 * Builds a new PairService on each invoke from the Timer and LauncherConfig found in the Koin
 * scope passed as the first argument.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PairServiceFactory extends Lambda implements Function2 {
   public static final PairServiceFactory INSTANCE = new PairServiceFactory();

   public PairServiceFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $this$factory = (Scope) receiver;
      // Timer resolves before LauncherConfig. The receiver is cast to Scope, so any other argument
      // throws ClassCastException, and the parameters argument is ignored.
      return new PairService((Timer)$this$factory.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null), (LauncherConfig)$this$factory.get(Reflection.getOrCreateKotlinClass(LauncherConfig.class), null, null));
   }
}

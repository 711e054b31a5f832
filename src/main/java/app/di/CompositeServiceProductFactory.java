/*
 * Builds a new CompositeServiceProduct on every call by pulling eleven dependencies from the Koin
 * scope that arrives as the receiver. Each dependency is found by its class alone, with no
 * qualifier and no parameters. The second argument is never read. The static INSTANCE lets one
 * stateless lambda be reused.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class CompositeServiceProductFactory extends Lambda implements Function2 {
   public static final CompositeServiceProductFactory INSTANCE = new CompositeServiceProductFactory();

   public CompositeServiceProductFactory() {
      // The 2 is the arity that Lambda records, and it matches the two arguments of invoke.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $this$factory = (Scope) receiver;
      // Java evaluates these arguments left to right, so the lookups run in constructor order. If
      // the fifth one, CacheProvider, has no definition, get throws after four lookups and no
      // product is built.
      return new CompositeServiceProduct((ApplicationConfig)$this$factory.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null), (ServiceDependency)$this$factory.get(Reflection.getOrCreateKotlinClass(ServiceDependency.class), null, null), (UserProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(UserProvider.class), null, null), (BillingRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (CacheProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(CacheProvider.class), null, null), (Stream)$this$factory.get(Reflection.getOrCreateKotlinClass(Stream.class), null, null), (Connection)$this$factory.get(Reflection.getOrCreateKotlinClass(Connection.class), null, null), (AnalyticsProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null), (ExecutorProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(ExecutorProvider.class), null, null), (DialogManager)$this$factory.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null), (MetricsProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(MetricsProvider.class), null, null));
   }
}

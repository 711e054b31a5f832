/*
 * A Koin definition function: invoke treats its receiver as the Scope, resolves the six
 * dependencies by class with no qualifier, and returns a new DeepLinkDependencies; the parameters
 * argument is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.Context;

/**
 * Stateless factory, so the single shared INSTANCE can serve every resolution.
 */
public final class DeepLinkDependenciesFactory extends Lambda implements Function2 {
   public static final DeepLinkDependenciesFactory INSTANCE = new DeepLinkDependenciesFactory();

   public DeepLinkDependenciesFactory() {
      // The 2 is the arity that Lambda reports for a Function2.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope $this$factory = (Scope) receiver;
      // The lookups run in the constructor's order, first to sixth, and a missing definition fails
      // here at resolution time.
      return new DeepLinkDependencies((Context)$this$factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AgendaScreen)$this$factory.get(Reflection.getOrCreateKotlinClass(AgendaScreen.class), null, null), (ScreenNavigator)$this$factory.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null), (SignInHelper)$this$factory.get(Reflection.getOrCreateKotlinClass(SignInHelper.class), null, null), (BillingRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (DialogManager)$this$factory.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null));
   }
}

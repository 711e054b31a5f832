package app.di;

import android.content.Context;

/**
 * Stateless factory, so the single shared INSTANCE can serve every resolution.
 */
public final class ContextServiceFactory2 extends Lambda implements BinaryFunction {
   public static final ContextServiceFactory2 INSTANCE = new ContextServiceFactory2();

   public ContextServiceFactory2() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ComponentScope $this$factory = (ComponentScope) receiver;
      return new ContextServiceProduct((Context)$this$factory.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), (AgendaScreen)$this$factory.get(Reflection.getOrCreateKotlinClass(AgendaScreen.class), null, null), (ScreenNavigator)$this$factory.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null), (SignInHelper)$this$factory.get(Reflection.getOrCreateKotlinClass(SignInHelper.class), null, null), (BillingRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (AnalyticsService)$this$factory.get(Reflection.getOrCreateKotlinClass(AnalyticsService.class), null, null));
   }
}

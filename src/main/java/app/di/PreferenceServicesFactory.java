/*
 * Creates PreferenceServices from a HomeListController, SharedPreferences and PreferenceHelper,
 * each resolved by type from the receiving Koin scope. The parameters argument is ignored, and
 * every call yields a new instance.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

public final class PreferenceServicesFactory extends Lambda implements Function2 {
   public static final PreferenceServicesFactory INSTANCE = new PreferenceServicesFactory();

   public PreferenceServicesFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The receiver must be a Scope, or the cast fails before any lookup.
      Scope $this$factory = (Scope) receiver;
      // The lookups run in argument order, so a missing PreferenceHelper fails after the first two
      // succeed and nothing is constructed.
      return new PreferenceServices((HomeListController)$this$factory.get(Reflection.getOrCreateKotlinClass(HomeListController.class), null, null), (SharedPreferences)$this$factory.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (PreferenceHelper)$this$factory.get(Reflection.getOrCreateKotlinClass(PreferenceHelper.class), null, null));
   }
}

package app.di;

import android.content.SharedPreferences;

public final class PreferencesServiceFactory extends Lambda implements BinaryFunction {
   public static final PreferencesServiceFactory INSTANCE = new PreferencesServiceFactory();

   public PreferencesServiceFactory() {
      // Arity 2 matches invoke's receiver and parameters pair.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The receiver must be a ComponentScope, or the cast fails before any lookup.
      ComponentScope $this$factory = (ComponentScope) receiver;
      return new PreferencesServiceProduct((SettingsRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(SettingsRepository.class), null, null), (SharedPreferences)$this$factory.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null), (PreferenceHelper)$this$factory.get(Reflection.getOrCreateKotlinClass(PreferenceHelper.class), null, null));
   }
}

package app.di;

import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class SaveStoreFactory extends Lambda implements BinaryFunction {
   public static final SaveStoreFactory INSTANCE = new SaveStoreFactory();

   public SaveStoreFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ComponentScope $this$factory = (ComponentScope) receiver;
      // Whether Database and SharedPreferences are shared with other products depends on how the
      // scope registered them.
      return new SaveStoreProduct((ApiClient)$this$factory.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (Database)$this$factory.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (SharedPreferences)$this$factory.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
   }
}

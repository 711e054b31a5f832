package app.di;

import dralalio.launcher.savesystem.Database;

public final class DatabaseBackedFactory extends Lambda implements BinaryFunction {
   public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

   public DatabaseBackedFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      ComponentScope $this$factory = (ComponentScope) receiver;
      // A subset of DatabaseServiceFactory's inputs in the same relative order; type is the only
      // lookup key, since qualifier and parameters are null.
      return new DatabaseBackedService((ApiClient)$this$factory.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (ItemRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (Database)$this$factory.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (IconProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(IconProvider.class), null, null));
   }
}

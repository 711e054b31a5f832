package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

public final class DatabaseBackedFactory extends Lambda implements Function2 {
   public static final DatabaseBackedFactory INSTANCE = new DatabaseBackedFactory();

   public DatabaseBackedFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      // A subset of DatabaseServicesFactory's inputs in the same relative order; type is the only
      // lookup key, since qualifier and parameters are null.
      return new DatabaseBackedService((ApiClient)scope.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (ItemRepository)scope.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (Database)scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (IconProvider)scope.get(Reflection.getOrCreateKotlinClass(IconProvider.class), null, null));
   }
}

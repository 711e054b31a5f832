/*
 * Koin's definition of the DatabaseServices bundle: the receiver is the Koin Scope, and seven
 * dependencies are resolved from it by class, with no qualifier or parameters, in constructor
 * order.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

/**
 * Each invoke returns a fresh DatabaseServices; nothing is cached here.
 */
public final class DatabaseServicesFactory extends Lambda implements Function2 {
   public static final DatabaseServicesFactory INSTANCE = new DatabaseServicesFactory();

   public DatabaseServicesFactory() {
      // Arity 2 matches Function2: the scope and the parameters holder.
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      // The parameters argument is never read.
      Scope $this$factory = (Scope) receiver;
      // If Koin has no definition for one of these classes, get throws and no bundle is built.
      return new DatabaseServices((LaunchableActivities)$this$factory.get(Reflection.getOrCreateKotlinClass(LaunchableActivities.class), null, null), (ApiClient)$this$factory.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (ItemRepository)$this$factory.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null), (Database)$this$factory.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (UserProfiles)$this$factory.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null), (IconProvider)$this$factory.get(Reflection.getOrCreateKotlinClass(IconProvider.class), null, null), (IconStore)$this$factory.get(Reflection.getOrCreateKotlinClass(IconStore.class), null, null));
   }
}

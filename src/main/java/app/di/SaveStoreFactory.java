/*
 * Builds a new SaveStore on each call from an ApiClient, the launcher Database and
 * SharedPreferences. Each is fetched from the receiving Koin scope by type with no qualifier, and
 * the second argument is ignored.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

public final class SaveStoreFactory extends Lambda implements Function2 {
   public static final SaveStoreFactory INSTANCE = new SaveStoreFactory();

   public SaveStoreFactory() {
      super(2);
   }

   @Override
   public Object invoke(Object receiver, Object parameters) {
      Scope scope = (Scope) receiver;
      // The three lookups run left to right, so a failing Database lookup ends the call before
      // SharedPreferences is fetched.
      return new SaveStore((ApiClient)scope.get(Reflection.getOrCreateKotlinClass(ApiClient.class), null, null), (Database)scope.get(Reflection.getOrCreateKotlinClass(Database.class), null, null), (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));
   }
}

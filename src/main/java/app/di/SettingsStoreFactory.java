/*
 * Builds a SettingsStore for Koin from five bindings in the calling Scope: NetworkClient,
 * SettingsListener, DialogManager, SignInHelper and SharedPreferences, passed in that order.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import android.content.SharedPreferences;

public final class SettingsStoreFactory extends Lambda implements Function2 {
  public static final SettingsStoreFactory instance = new SettingsStoreFactory();

  public SettingsStoreFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // With no qualifier and no parameters each lookup takes the type's default binding; a missing
    // one makes Koin throw before the store is built.
    SettingsStore instance = new SettingsStore(
        (NetworkClient)scope.get(Reflection.getOrCreateKotlinClass(NetworkClient.class), null, null),
        (SettingsListener)scope.get(Reflection.getOrCreateKotlinClass(SettingsListener.class), null, null),
        (DialogManager)scope.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null),
        (SignInHelper)scope.get(Reflection.getOrCreateKotlinClass(SignInHelper.class), null, null),
        (SharedPreferences)scope.get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null));

    // The returned local shadows the static field of the same name and is a new store per call.
    return instance;
  }
}

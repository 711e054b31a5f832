/*
 * Builds the integration controller for Koin: invoke casts its first argument to the resolving
 * Scope, fetches eleven default bindings, from suggestion and promotion sources through the
 * Database and SharedPreferences to shortcut icon resources, and hands them to the constructor by
 * position. The argument order here has to follow the constructor's parameter list.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import static kotlin.jvm.internal.Reflection.getOrCreateKotlinClass;

/**
 * Produces a SesameIntegrationController from eleven scope bindings. The factory itself keeps no state.
 */
public final class SaveSystemFactory extends Lambda implements Function2 {
  /**
   * One shared stateless object handed to the module as the definition lambda.
   */
  public static final SaveSystemFactory instance = new SaveSystemFactory();

  public SaveSystemFactory() {
    super(2);
  }

  /**
   * Throws ClassCastException if container is not a Scope or params is not a ParametersHolder.
   */
  @Override public Object invoke(Object container, Object params) {
    Scope scope = (Scope)container;
    ParametersHolder p = (ParametersHolder)params;

    // This local named instance shadows the static field; it is a fresh controller built on each
    // call, not the factory singleton.
    SesameIntegrationController instance = new SesameIntegrationController(
        (SuggestionProvider)scope.get(getOrCreateKotlinClass(SuggestionProvider.class), null, null),
        (PromotionManager)scope.get(getOrCreateKotlinClass(PromotionManager.class), null, null),
        (UserProfiles)scope.get(getOrCreateKotlinClass(UserProfiles.class), null, null),
        (DialogManager)scope.get(getOrCreateKotlinClass(DialogManager.class), null, null),
        (Database)scope.get(getOrCreateKotlinClass(Database.class), null, null),
        (ItemRepository)scope.get(getOrCreateKotlinClass(ItemRepository.class), null, null),
        (Context)scope.get(getOrCreateKotlinClass(Context.class), null, null),
        (ApplicationConfig)scope.get(getOrCreateKotlinClass(ApplicationConfig.class), null, null),
        (ProOffers)scope.get(getOrCreateKotlinClass(ProOffers.class), null, null),
        (SharedPreferences)scope.get(getOrCreateKotlinClass(SharedPreferences.class), null, null),
        (ShortcutIconResources)scope.get(getOrCreateKotlinClass(ShortcutIconResources.class), null, null));

    return instance;
  }
}

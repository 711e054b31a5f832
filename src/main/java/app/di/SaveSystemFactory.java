package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import dralalio.launcher.savesystem.Database;

/**
 * Produces an IntegrationController from eleven scope bindings. The factory itself keeps no state.
 */
public final class SaveSystemFactory extends AbstractFunction implements BinaryFunction {
  public static final SaveSystemFactory instance = new SaveSystemFactory();

  public SaveSystemFactory() {
    super(2);
  }

  @Override public Object invoke(Object container, Object params) {
    ComponentScope scope = (ComponentScope)container;
    ContainerParams p = (ContainerParams)params;

    // The local instance hides the static field. Lookups run left to right in argument order,
    // which must match the constructor's parameter order.
    IntegrationController instance = new IntegrationController(
        (SuggestionProvider)scope.get(Keys.of(SuggestionProvider.class), null, null),
        (NetworkClient)scope.get(Keys.of(NetworkClient.class), null, null),
        (ActivityInfoSource)scope.get(Keys.of(ActivityInfoSource.class), null, null),
        (CommandStore)scope.get(Keys.of(CommandStore.class), null, null),
        (Database)scope.get(Keys.of(Database.class), null, null),
        (ItemRepository)scope.get(Keys.of(ItemRepository.class), null, null),
        (Context)scope.get(Keys.of(Context.class), null, null),
        (ApplicationConfig)scope.get(Keys.of(ApplicationConfig.class), null, null),
        (AppStateHolder)scope.get(Keys.of(AppStateHolder.class), null, null),
        (SharedPreferences)scope.get(Keys.of(SharedPreferences.class), null, null),
        (SettingsProvider)scope.get(Keys.of(SettingsProvider.class), null, null));

    return instance;
  }
}

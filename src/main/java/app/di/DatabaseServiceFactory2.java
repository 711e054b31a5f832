package app.di;

import dralalio.launcher.savesystem.Database;

public final class DatabaseServiceFactory2 extends BaseFactory<ScreenLoader> implements Factory0 {
  public static final DatabaseServiceFactory2 INSTANCE = new DatabaseServiceFactory2();

  public DatabaseServiceFactory2() {
    super(2);
  }

  @Override
  public Object invoke(Object c, Object p) {
    var container = (ComponentResolver) c;
    var param = (ContainerParams) p;
    // Six lookups run in constructor order, starting with the imported Database type. A failing
    // lookup stops the rest, so no partly wired ScreenLoader is created.
    return new ScreenLoader(
               (Database) container.resolve(Keys.keyOf(Database.class), null, null),
                (StoreProvider) container.resolve(Keys.keyOf(StoreProvider.class), null, null),
                (IconStore) container.resolve(Keys.keyOf(IconStore.class), null, null),
                (DatabaseConfig) container.resolve(Keys.keyOf(DatabaseConfig.class), null, null),
                (ActivityInfoSource) container.resolve(Keys.keyOf(ActivityInfoSource.class), null, null),
                (ItemRepository) container.resolve(Keys.keyOf(ItemRepository.class), null, null));
  }
}

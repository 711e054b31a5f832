package app.di;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Builds AppServices from seventeen dependencies taken from the resolver, and each invoke returns
 * a new instance.
 */
public final class SessionBindingFactory extends LambdaBase implements BinaryFunction {

    /**
     * Shared instance; invoke keeps only local state between calls.
     */
    public static final SessionBindingFactory instance = new SessionBindingFactory();

    public SessionBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // Passing any other type throws ClassCastException here, before any dependency is
        // resolved.
        final ComponentResolver resolver = (ComponentResolver) resolverObject;
        final ContainerParams params = (ContainerParams) paramsObject;
        // Java evaluates these arguments left to right, so dependencies resolve in this order. A
        // null from resolve passes its cast unchanged and reaches the constructor.
        return new AppServices(
            (Context) resolver.resolve(ClassKeys.keyOf(Context.class),                     null, null),
            (StoreProvider) resolver.resolve(ClassKeys.keyOf(StoreProvider.class),         null, null),
            (EventDispatcher) resolver.resolve(ClassKeys.keyOf(EventDispatcher.class),     null, null),
            (SharedPreferences) resolver.resolve(ClassKeys.keyOf(SharedPreferences.class), null, null),
            (ClipboardService) resolver.resolve(ClassKeys.keyOf(ClipboardService.class),   null, null),
            (ItemRepository) resolver.resolve(ClassKeys.keyOf(ItemRepository.class),       null, null),
            (ShortcutDao) resolver.resolve(ClassKeys.keyOf(ShortcutDao.class),             null, null),
            (SurveyDao) resolver.resolve(ClassKeys.keyOf(SurveyDao.class),                 null, null),
            (ImageCache) resolver.resolve(ClassKeys.keyOf(ImageCache.class),               null, null),
            (DatabaseConfig) resolver.resolve(ClassKeys.keyOf(DatabaseConfig.class),       null, null),
            (ApplicationConfig) resolver.resolve(ClassKeys.keyOf(ApplicationConfig.class), null, null),
            (IconProvider) resolver.resolve(ClassKeys.keyOf(IconProvider.class),           null, null),
            (IconStore) resolver.resolve(ClassKeys.keyOf(IconStore.class),                 null, null),
            (Connection) resolver.resolve(ClassKeys.keyOf(Connection.class),               null, null),
            (ThemeProvider) resolver.resolve(ClassKeys.keyOf(ThemeProvider.class),         null, null),
            (LauncherConfig) resolver.resolve(ClassKeys.keyOf(LauncherConfig.class),       null, null),
            (ScreenProvider) resolver.resolve(ClassKeys.keyOf(ScreenProvider.class),       null, null)
        );
    }
}

package app.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferencesServicesProvider
        extends LambdaBase implements BinaryFunction
{
    /**
     * One shared instance; the class holds no fields, so reusing it across calls carries no state.
     */
    public static final PreferencesServicesProvider instance = new PreferencesServicesProvider();

    public PreferencesServicesProvider()
    {
        // The 2 matches the two arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        // Casts are unchecked: other argument types throw ClassCastException before any lookup
        // runs.
        ComponentResolver resolver = (ComponentResolver) compResolver;
        ContainerParams params = (ContainerParams) contParams;
        // Twenty-three dependencies resolve one by one, left to right, each keyed by its class
        // alone with null for the other two resolve arguments. Their order must follow the
        // AppServices constructor's parameters. A lookup that throws or returns the wrong type
        // stops construction, after the earlier lookups in the list have already run.
        return new AppServices(
            (Context) resolver.resolve(QualifierFactory.qualifier(
                Context.class), null, null),
            (StoreProvider) resolver.resolve(QualifierFactory.qualifier(
                StoreProvider.class), null, null),
            (Codec) resolver.resolve(QualifierFactory.qualifier(
                Codec.class), null, null),
            (ActivityInfoSource) resolver.resolve(QualifierFactory.qualifier(
                ActivityInfoSource.class), null, null),
            (NetworkMonitor) resolver.resolve(QualifierFactory.qualifier(
                NetworkMonitor.class), null, null),
            (SharedPreferences) resolver.resolve(QualifierFactory.qualifier(
                SharedPreferences.class), null, null),
            (DatabaseConfig) resolver.resolve(QualifierFactory.qualifier(
                DatabaseConfig.class), null, null),
            (ItemRepository) resolver.resolve(QualifierFactory.qualifier(
                ItemRepository.class), null, null),
            (SurveyDao) resolver.resolve(QualifierFactory.qualifier(
                SurveyDao.class), null, null),
            (PreferencesStore) resolver.resolve(QualifierFactory.qualifier(
                PreferencesStore.class), null, null),
            (CacheService) resolver.resolve(QualifierFactory.qualifier(
                CacheService.class), null, null),
            (ItemConverter) resolver.resolve(QualifierFactory.qualifier(
                ItemConverter.class), null, null),
            (ErrorReporter) resolver.resolve(QualifierFactory.qualifier(
                ErrorReporter.class), null, null),
            (ImageLoader) resolver.resolve(QualifierFactory.qualifier(
                ImageLoader.class), null, null),
            (SearchController2) resolver.resolve(QualifierFactory.qualifier(
                SearchController2.class), null, null),
            (UserSession) resolver.resolve(QualifierFactory.qualifier(
                UserSession.class), null, null),
            (SaveSlotContext) resolver.resolve(QualifierFactory.qualifier(
                SaveSlotContext.class), null, null),
            (ResourceCache) resolver.resolve(QualifierFactory.qualifier(
                ResourceCache.class), null, null),
            (IconStore) resolver.resolve(QualifierFactory.qualifier(
                IconStore.class), null, null),
            (OrderService) resolver.resolve(QualifierFactory.qualifier(
                OrderService.class), null, null),
            (LocaleProvider) resolver.resolve(QualifierFactory.qualifier(
                LocaleProvider.class), null, null),
            (EventDispatcherConfig) resolver.resolve(QualifierFactory.qualifier(
                EventDispatcherConfig.class), null, null),
            (ContextService) resolver.resolve(QualifierFactory.qualifier(
                ContextService.class), null, null));
    }
}

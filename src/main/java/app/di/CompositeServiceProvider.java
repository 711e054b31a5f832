package app.di;

public final class CompositeServiceProvider
        extends LambdaBase implements BinaryFunction
{
    /**
     * Shared instance with no state; the public constructor still allows others.
     */
    public static final CompositeServiceProvider instance = new CompositeServiceProvider();

    public CompositeServiceProvider()
    {
        // 2 is the number of arguments invoke takes.
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        // Casts are unchecked, so wrong argument types throw ClassCastException before any lookup.
        ComponentResolver resolver = (ComponentResolver) compResolver;
        ContainerParams params = (ContainerParams) contParams;
        // Fifteen lookups run left to right in ScreenNavigator constructor order. NetworkMonitor
        // and Codec are the same lookups AppServices makes, so whether both receive one object
        // depends on how the resolver scopes those types.
        return new ScreenNavigator(
            (SettingsRepository) resolver.resolve(QualifierFactory.qualifier(
                SettingsRepository.class), null, null),
            (ViewBinder) resolver.resolve(QualifierFactory.qualifier(
                ViewBinder.class), null, null),
            (ActionHandler) resolver.resolve(QualifierFactory.qualifier(
                ActionHandler.class), null, null),
            (LayoutFactory) resolver.resolve(QualifierFactory.qualifier(
                LayoutFactory.class), null, null),
            (ColorPalette) resolver.resolve(QualifierFactory.qualifier(
                ColorPalette.class), null, null),
            (ThemeResolver) resolver.resolve(QualifierFactory.qualifier(
                ThemeResolver.class), null, null),
            (NetworkMonitor) resolver.resolve(QualifierFactory.qualifier(
                NetworkMonitor.class), null, null),
            (Codec) resolver.resolve(QualifierFactory.qualifier(
                Codec.class), null, null),
            (ClockSource) resolver.resolve(QualifierFactory.qualifier(
                ClockSource.class), null, null),
            (SyncWorker) resolver.resolve(QualifierFactory.qualifier(
                SyncWorker.class), null, null),
            (NotificationController) resolver.resolve(QualifierFactory.qualifier(
                NotificationController.class), null, null),
            (ViewPool) resolver.resolve(QualifierFactory.qualifier(
                ViewPool.class), null, null),
            (AnalyticsProvider) resolver.resolve(QualifierFactory.qualifier(
                AnalyticsProvider.class), null, null),
            (GridMetrics) resolver.resolve(QualifierFactory.qualifier(
                GridMetrics.class), null, null),
            (EventQueueProvider) resolver.resolve(QualifierFactory.qualifier(
                EventQueueProvider.class), null, null));
    }
}

package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CompositeServiceProvider
        extends Lambda implements Function2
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
        Scope resolver = (Scope) compResolver;
        ParametersHolder params = (ParametersHolder) contParams;
        // Fifteen lookups run left to right in ScreenNavigator constructor order. NetworkMonitor
        // and Codec are the same lookups AppServices makes, so whether both receive one object
        // depends on how the resolver scopes those types.
        return new ScreenNavigator(
            (SettingsRepository) resolver.get(Reflection.getOrCreateKotlinClass(
                SettingsRepository.class), null, null),
            (ViewBinder) resolver.get(Reflection.getOrCreateKotlinClass(
                ViewBinder.class), null, null),
            (ActionHandler) resolver.get(Reflection.getOrCreateKotlinClass(
                ActionHandler.class), null, null),
            (LayoutFactory) resolver.get(Reflection.getOrCreateKotlinClass(
                LayoutFactory.class), null, null),
            (ColorPalette) resolver.get(Reflection.getOrCreateKotlinClass(
                ColorPalette.class), null, null),
            (ThemeResolver) resolver.get(Reflection.getOrCreateKotlinClass(
                ThemeResolver.class), null, null),
            (NetworkMonitor) resolver.get(Reflection.getOrCreateKotlinClass(
                NetworkMonitor.class), null, null),
            (Codec) resolver.get(Reflection.getOrCreateKotlinClass(
                Codec.class), null, null),
            (ClockSource) resolver.get(Reflection.getOrCreateKotlinClass(
                ClockSource.class), null, null),
            (SyncWorker) resolver.get(Reflection.getOrCreateKotlinClass(
                SyncWorker.class), null, null),
            (NotificationController) resolver.get(Reflection.getOrCreateKotlinClass(
                NotificationController.class), null, null),
            (ViewPool) resolver.get(Reflection.getOrCreateKotlinClass(
                ViewPool.class), null, null),
            (AnalyticsProvider) resolver.get(Reflection.getOrCreateKotlinClass(
                AnalyticsProvider.class), null, null),
            (GridMetrics) resolver.get(Reflection.getOrCreateKotlinClass(
                GridMetrics.class), null, null),
            (EventQueueProvider) resolver.get(Reflection.getOrCreateKotlinClass(
                EventQueueProvider.class), null, null));
    }
}

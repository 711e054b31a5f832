package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import dralalio.launcher.widget.WidgetManager;

/**
 * Builds a HomeScreenController from six dependencies. WidgetManager, from dralalio.launcher.widget,
 * is the only type this file imports from outside app.di.
 */
public final class HomeScreenControllerFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final HomeScreenControllerFactory INSTANCE = new HomeScreenControllerFactory();

    public HomeScreenControllerFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters) {
        Scope resolver = factory;

        // Lookups run in argument order, HomeScreenHolder.HomeScreenModule first. Each result is cast to
        // the class it was looked up by, so a mismatched binding throws before construction.
        return new HomeScreenController(
                (HomeScreenHolder.HomeScreenModule) resolver.get(Reflection.getOrCreateKotlinClass(HomeScreenHolder.HomeScreenModule.class), null, null),
                (Timer) resolver.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null),
                (Connection) resolver.get(Reflection.getOrCreateKotlinClass(Connection.class), null, null),
                (EventQueueProvider) resolver.get(Reflection.getOrCreateKotlinClass(EventQueueProvider.class), null, null),
                (WidgetManager) resolver.get(Reflection.getOrCreateKotlinClass(WidgetManager.class), null, null),
                (AnalyticsProvider) resolver.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null));
    }
}

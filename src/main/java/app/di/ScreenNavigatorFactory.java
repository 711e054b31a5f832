/*
 * Koin definition function that builds a ScreenNavigator by resolving each of its collaborators by
 * class from the scope it is invoked with and passing them positionally to the constructor. Only
 * the scope argument is used; the parameters argument is ignored, so each call's result depends
 * solely on the scope's bindings.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/**
 * Extending Kotlin's Lambda and implementing Function2 lets this class be handed to Koin wherever
 * a two-argument definition lambda is expected.
 */
public final class ScreenNavigatorFactory
        extends Lambda implements Function2
{
    /**
     * Shared instance; since invoke keeps no fields, one object can serve every registration and
     * call.
     */
    public static final ScreenNavigatorFactory instance = new ScreenNavigatorFactory();

    public ScreenNavigatorFactory()
    {
        // Declares arity 2, matching the scope and parameters arguments of invoke.
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        // An unchecked cast: a first argument that is not a Scope throws ClassCastException before
        // any lookup runs.
        Scope resolver = (Scope) compResolver;
        // Fifteen lookups run left to right in ScreenNavigator constructor order. Timer
        // is the same lookup AppServices makes, so whether both receive one object
        // depends on how the resolver scopes those types.
        return new ScreenNavigator(
            (HomeListController) resolver.get(Reflection.getOrCreateKotlinClass(
                HomeListController.class), null, null),
            (ModelStore) resolver.get(Reflection.getOrCreateKotlinClass(
                ModelStore.class), null, null),
            (Config) resolver.get(Reflection.getOrCreateKotlinClass(
                Config.class), null, null),
            (ItemListener) resolver.get(Reflection.getOrCreateKotlinClass(
                ItemListener.class), null, null),
            (DefaultScreenDependencies) resolver.get(Reflection.getOrCreateKotlinClass(
                DefaultScreenDependencies.class), null, null),
            (SearchScreenDependencies) resolver.get(Reflection.getOrCreateKotlinClass(
                SearchScreenDependencies.class), null, null),
            (ScreenEventRelay) resolver.get(Reflection.getOrCreateKotlinClass(
                ScreenEventRelay.class), null, null),
            (Timer) resolver.get(Reflection.getOrCreateKotlinClass(
                Timer.class), null, null),
            (ContentHolder) resolver.get(Reflection.getOrCreateKotlinClass(
                ContentHolder.class), null, null),
            (ItemScreenDependencies) resolver.get(Reflection.getOrCreateKotlinClass(
                ItemScreenDependencies.class), null, null),
            (DragController) resolver.get(Reflection.getOrCreateKotlinClass(
                DragController.class), null, null),
            (ViewConfig) resolver.get(Reflection.getOrCreateKotlinClass(
                ViewConfig.class), null, null),
            (AnalyticsProvider) resolver.get(Reflection.getOrCreateKotlinClass(
                AnalyticsProvider.class), null, null),
            (ChildClickListener) resolver.get(Reflection.getOrCreateKotlinClass(
                ChildClickListener.class), null, null),
            (EventQueueProvider) resolver.get(Reflection.getOrCreateKotlinClass(
                EventQueueProvider.class), null, null));
    }
}

/*
 * Assembles a WidgetManager for the Koin container from eleven bindings resolved out of the
 * current scope, among them the Context, a CoroutineScope and several launcher services. The
 * lookups run one after another and all finish before the constructor is called. A missing
 * definition for any of them therefore stops creation at its own get call.
 */
package app.di;

import android.content.Context;

import dralalio.launcher.widget.WidgetManager;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class WidgetManagerProvider implements Function2<Scope,ParametersHolder,WidgetManager> {
    /**
     * Holds no fields, so one shared instance can back the definition.
     */
    public static final WidgetManagerProvider INSTANCE = new WidgetManagerProvider();

    @Override
    public WidgetManager invoke(Scope componentResolver, ParametersHolder containerParams) {
        final Context context = componentResolver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        final UserProfiles provider = componentResolver.get(Reflection.getOrCreateKotlinClass(UserProfiles.class), null, null);
        final ApplicationConfig appCache = componentResolver.get(Reflection.getOrCreateKotlinClass(ApplicationConfig.class), null, null);
        final Scheduler widgetView = componentResolver.get(Reflection.getOrCreateKotlinClass(Scheduler.class), null, null);
        final Timer listAdapterSwipe = componentResolver.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null);
        final DialogManager dateFormatter = componentResolver.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null);
        // Unlike in RouteResolverFactory, the CoroutineScope here is resolved under the
        // CoroutineScope class key itself.
        final CoroutineScope listAdapterIconLoader = componentResolver.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
        final ItemRepository listAdapter = componentResolver.get(Reflection.getOrCreateKotlinClass(ItemRepository.class), null, null);
        final GestureSource gestureModifier = componentResolver.get(Reflection.getOrCreateKotlinClass(GestureSource.class), null, null);
        final ThemeProvider themeSearchTextField = componentResolver.get(Reflection.getOrCreateKotlinClass(ThemeProvider.class), null, null);
        final HomeLayout registry = componentResolver.get(Reflection.getOrCreateKotlinClass(HomeLayout.class), null, null);
        // Arguments must follow the constructor's parameter order, not the local names, which
        // don't match their types. Reordering the get calls above only changes which missing
        // binding fails first, but reordering these arguments changes what the constructor
        // receives.
        return new WidgetManager(context, provider, appCache, widgetView, listAdapterSwipe, dateFormatter, listAdapterIconLoader, listAdapter, gestureModifier, themeSearchTextField, registry);
    }
}

package app.di;

import android.content.Context;

import dralalio.launcher.widget.WidgetManager;

import kotlin.jvm.functions.Function2;

public final class WidgetManagerProvider implements Function2<ComponentResolver,ContainerParams,WidgetManager> {
    public static final WidgetManagerProvider INSTANCE = new WidgetManagerProvider();

    /**
     * Eleven bindings are passed to WidgetManager strictly by position, so any change to its
     * constructor must be mirrored here in the same order.
     */
    @Override
    public WidgetManager invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final Context context = componentResolver.get(ServiceKeys.keyOf(Context.class), null, null);
        final ActivityInfoSource provider = componentResolver.get(ServiceKeys.keyOf(ActivityInfoSource.class), null, null);
        final ApplicationConfig appCache = componentResolver.get(ServiceKeys.keyOf(ApplicationConfig.class), null, null);
        // Several locals are named unlike their types: widgetView is the Scheduler, dateFormatter
        // the CommandStore, listAdapter the ItemRepository and registry the HomeLayout. Match by
        // key class.
        final Scheduler widgetView = componentResolver.get(ServiceKeys.keyOf(Scheduler.class), null, null);
        final Codec listAdapterSwipe = componentResolver.get(ServiceKeys.keyOf(Codec.class), null, null);
        final CommandStore dateFormatter = componentResolver.get(ServiceKeys.keyOf(CommandStore.class), null, null);
        final StoreProvider listAdapterIconLoader = componentResolver.get(ServiceKeys.keyOf(StoreProvider.class), null, null);
        final ItemRepository listAdapter = componentResolver.get(ServiceKeys.keyOf(ItemRepository.class), null, null);
        final GestureSource gestureModifier = componentResolver.get(ServiceKeys.keyOf(GestureSource.class), null, null);
        final ThemeProvider themeSearchTextField = componentResolver.get(ServiceKeys.keyOf(ThemeProvider.class), null, null);
        final HomeLayout registry = componentResolver.get(ServiceKeys.keyOf(HomeLayout.class), null, null);
        return new WidgetManager(context, provider, appCache, widgetView, listAdapterSwipe, dateFormatter, listAdapterIconLoader, listAdapter, gestureModifier, themeSearchTextField, registry);
    }
}

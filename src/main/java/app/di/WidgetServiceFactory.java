package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;
import dralalio.launcher.widget.WidgetManager;

/**
 * Builds a HomeScreenController from six dependencies. WidgetManager, from dralalio.launcher.widget,
 * is the only type this file imports from outside app.di.
 */
public final class WidgetServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final WidgetServiceFactory INSTANCE = new WidgetServiceFactory();

    public WidgetServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY factory, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY resolver = factory;

        // Lookups run in argument order, HomeScreen.HomeScreenModule first. Each result is cast to
        // the class it was looked up by, so a mismatched binding throws before construction.
        return new HomeScreenController(
                (HomeScreen.HomeScreenModule) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(HomeScreen.HomeScreenModule.class), null, null),
                (Codec) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Codec.class), null, null),
                (Connection) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Connection.class), null, null),
                (EventQueueProvider) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(EventQueueProvider.class), null, null),
                (WidgetManager) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(WidgetManager.class), null, null),
                (AnalyticsProvider) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(AnalyticsProvider.class), null, null));
    }
}

package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

/**
 * Builds a ScreenState from twelve dependencies, each resolved by its class and cast to that same
 * type.
 */
public final class CompositeServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final CompositeServiceFactory INSTANCE = new CompositeServiceFactory();

    public CompositeServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY factory, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY resolver = factory;
        // Java evaluates the twelve lookups left to right in argument order. If one throws, the
        // earlier ones have already been resolved, the later ones never run, and no ScreenState is
        // created.
        ScreenState screenState = new ScreenState(
                (Session.Kind) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Session.Kind.class), null, null),
                (EventListenerProvider) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(EventListenerProvider.class), null, null),
                (Codec) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Codec.class), null, null),
                (ScreenNavigator) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ScreenNavigator.class), null, null),
                (ActionRunner) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ActionRunner.class), null, null),
                (LauncherConfig) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(LauncherConfig.class), null, null),
                (ErrorReporter) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ErrorReporter.class), null, null),
                (AnalyticsProvider) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(AnalyticsProvider.class), null, null),
                (NetworkClient) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(NetworkClient.class), null, null),
                (ThemeStore) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ThemeStore.class), null, null),
                (IconPackPrefs) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(IconPackPrefs.class), null, null),
                (Pair) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Pair.class), null, null));

        return screenState;
    }
}

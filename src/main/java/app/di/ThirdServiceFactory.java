package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

/**
 * Builds an ItemConverter from two dependencies resolved by class.
 */
public final class ThirdServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final ThirdServiceFactory INSTANCE = new ThirdServiceFactory();

    public ThirdServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY factory, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY resolver = factory;

        // Java evaluates arguments left to right, so Launcher.LauncherActivity is resolved before
        // ConfigProvider. If the first lookup throws, the second never runs.
        return new ItemConverter(
                (Launcher.LauncherActivity) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Launcher.LauncherActivity.class), null, null),
                (ConfigProvider) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ConfigProvider.class), null, null));
    }
}

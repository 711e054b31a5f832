package app.di;

import android.content.Context;
import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

/**
 * Builds an IconProvider from eight dependencies, each looked up by its class through the
 * resolver.
 */
public final class ContextServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final ContextServiceFactory INSTANCE = new ContextServiceFactory();

    public ContextServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY resolver, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY r = resolver;

        // Lookups run left to right in constructor argument order, starting with Context. Each
        // class token must match the cast beside it, or the cast throws ClassCastException before
        // IconProvider exists.
        return new IconProvider(
                (Context) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Context.class), null, null),
                (ActivityInfoSource) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ActivityInfoSource.class), null, null),
                (DefaultHolder) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(DefaultHolder.class), null, null),
                (EventDispatcherConfig) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(EventDispatcherConfig.class), null, null),
                (DataStore) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(DataStore.class), null, null),
                (ApplicationConfig) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ApplicationConfig.class), null, null),
                (BillingRepository) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(BillingRepository.class), null, null),
                (ImageLoader) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(ImageLoader.class), null, null));
    }
}

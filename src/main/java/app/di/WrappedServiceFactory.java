package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

public final class WrappedServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final WrappedServiceFactory INSTANCE = new WrappedServiceFactory();

    public WrappedServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY resolver, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY r = resolver;

        // The single Stream dependency is fetched by its class and cast. A binding of another type
        // throws ClassCastException here, before StreamHandler is built.
        return new StreamHandler((Stream) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Stream.class), null, null));
    }
}

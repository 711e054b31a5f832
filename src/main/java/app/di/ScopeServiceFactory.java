package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

/**
 * Builds a PreferenceHolder from the Registrations.Registration found through the resolver.
 */
public final class ScopeServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final ScopeServiceFactory INSTANCE = new ScopeServiceFactory();

    public ScopeServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY factory, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY resolver = factory;

        // The result is cast to Registrations.Registration, so a binding of another type throws
        // ClassCastException here.
        return new PreferenceHolder((Registrations.Registration) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(Registrations.Registration.class), null, null));
    }
}

package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

public final class SecondServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    /**
     * A static final field must be assigned exactly once. Here that happens in the static block
     * below, before the class finishes initializing.
     */
    public static final SecondServiceFactory INSTANCE;

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY factory, M5vXNTrUn0ns3HOQe4r parameters2) {
        VXGpIZwUUZLRSwLXY resolver = factory;

        // The cast to InstanceRegistry throws ClassCastException if the lookup returns another
        // type.
        return new RegistryHolder((InstanceRegistry) resolver.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(InstanceRegistry.class), null, null));
    }

    public SecondServiceFactory() {
        super(2);
    }

    static {
        SecondServiceFactory inst = new SecondServiceFactory();

        INSTANCE = inst;
    }
}

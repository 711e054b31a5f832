package app.di;

import app.di.DjooCs0s7GaINFBwzX4cigYnZ8;
import app.di.L3cCUdptQrSRccuIa7LfGn;
import app.di.M5vXNTrUn0ns3HOQe4r;
import app.di.VXGpIZwUUZLRSwLXY;
import app.di.nWcNjQnWdF7px7ZUQsAO9JWbuS;

public final class PairServiceFactory extends L3cCUdptQrSRccuIa7LfGn implements nWcNjQnWdF7px7ZUQsAO9JWbuS<VXGpIZwUUZLRSwLXY, M5vXNTrUn0ns3HOQe4r, Object> {
    public static final PairServiceFactory INSTANCE = new PairServiceFactory();

    public PairServiceFactory() {
        super(2);
    }

    @Override
    public Object iyxOUkN2Iaa4uyuGr0x(VXGpIZwUUZLRSwLXY resolver, M5vXNTrUn0ns3HOQe4r parameters) {
        VXGpIZwUUZLRSwLXY r = resolver;

        // SurveyDao is resolved before DatabaseConfig because Java evaluates constructor arguments
        // left to right. If the first lookup throws, the second is never made.
        return new SurveyRepository(
                (SurveyDao) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(SurveyDao.class), null, null),
                (DatabaseConfig) r.GRAVPjQwwBKfTcOfu7s(DjooCs0s7GaINFBwzX4cigYnZ8.yxUxXP5T8x1ht(DatabaseConfig.class), null, null));
    }
}

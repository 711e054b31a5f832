package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class PairFactory extends Lambda implements Function2 {

    public static final PairFactory INSTANCE = new PairFactory();

    public PairFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Pairs the resolved IconPackRegistry with the resolved Connection, config first;
        // each call makes a new Pair.
        return new ConfigPair((IconPackRegistry) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null), (Connection) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Connection.class), null, null));
    }
}

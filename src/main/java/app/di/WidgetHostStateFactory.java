package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

/** Creates a WidgetHostState from components resolved in the given scope. */
public final class WidgetHostStateFactory extends Lambda implements Function2 {
    public static final WidgetHostStateFactory instance = new WidgetHostStateFactory();

    public WidgetHostStateFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object scope, Object paramsObj) {
        // Throws ClassCastException if scope is not a Scope.
        Scope r = (Scope) scope;
        // A null result from get passes through the cast unchanged.
        return new WidgetHostState(
            (Registry.Registration) r.get(Reflection.getOrCreateKotlinClass(Registry.Registration.class), null, null)
        );
    }
}

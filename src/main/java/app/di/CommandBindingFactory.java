/*
 * Builds a CommandBinding from a Koin Scope by resolving a Commander, a DialogManager and a
 * Connection, as a two-argument Kotlin function whose first argument is the scope.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class CommandBindingFactory extends Lambda implements Function2 {

    public static final CommandBindingFactory instance = new CommandBindingFactory();

    public CommandBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        // The second argument is never read, and a first argument that is not a Scope throws
        // ClassCastException here.
        final Scope resolver = (Scope) resolverObject;
        return new CommandBinding(
            (Commander) resolver.get(Reflection.getOrCreateKotlinClass(Commander.class),       null, null),
            (DialogManager) resolver.get(Reflection.getOrCreateKotlinClass(DialogManager.class), null, null),
            (Connection) resolver.get(Reflection.getOrCreateKotlinClass(Connection.class),     null, null)
        );
    }
}

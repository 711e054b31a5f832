/*
 * Builds a SessionFlow from the Profile.PreferenceKey and AuthService bindings in the given Koin
 * Scope, ignoring the second argument.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class FlowFactory extends Lambda implements Function2 {
    public static final FlowFactory INSTANCE;

    public FlowFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        Scope componentResolver = (Scope) receiver;
        int i = 0 | 0;
        // The preference key is resolved before the auth service because constructor arguments
        // evaluate left to right, so a failure in the first lookup skips the second.
        return new SessionFlow((Profile.PreferenceKey) componentResolver.get(Reflection.getOrCreateKotlinClass(Profile.PreferenceKey.class), null, null), (AuthService) componentResolver.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null));
    }

    static {
        FlowFactory flowFactory = new FlowFactory();
        INSTANCE = flowFactory;
    }
}

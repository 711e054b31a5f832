/*
 * Builds a Registry.Registration for Koin from two services looked up in the scope it is given,
 * and keeps no state of its own.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class RegistrationFactory extends Lambda implements Function2 {

    /**
     * One shared instance; the class has no fields, so it serves every call the same way.
     */
    public static final RegistrationFactory INSTANCE = new RegistrationFactory();

    public RegistrationFactory() {
        // An arity of 2 matches Function2: invoke takes the scope and the parameters holder.
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // Resolves BillingRepository, then Stream, and wraps both in a new Registry.Registration;
        // containerParams is ignored.
        return new Registry.Registration((BillingRepository) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (Stream) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Stream.class), null, null));
    }
}

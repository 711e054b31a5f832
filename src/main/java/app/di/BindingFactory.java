/*
 * Creates a new Binding from the scope's BillingRepository and Listener on each call to invoke.
 * INSTANCE holds no state, so one shared copy is enough.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class BindingFactory extends Lambda implements Function2 {

    public static final BindingFactory INSTANCE = new BindingFactory();

    public BindingFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object componentResolver, Object containerParams) {
        // With no qualifier and no parameters, Koin's get resolves the default definition of each
        // type, or throws if none exists.
        return new Binding((BillingRepository) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(BillingRepository.class), null, null), (Listener) ((Scope) componentResolver).get(Reflection.getOrCreateKotlinClass(Listener.class), null, null));
    }
}

/*
 * Resolves the UserService from the Scope given as the first argument and wraps it in a new
 * AppEventBus on each call; the second argument is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class AppEventBusFactory extends Lambda implements Function2 {
    public static final AppEventBusFactory INSTANCE;

    public AppEventBusFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Despite the class name, this produces an AppEventBus wired to the resolved UserService.
        return new AppEventBus((UserService) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(UserService.class), null, null));
    }

    static {
        // The static initializer creates the single shared instance once, when the class is first
        // loaded.
        AppEventBusFactory paymentFactory = new AppEventBusFactory();
        INSTANCE = paymentFactory;
    }
}

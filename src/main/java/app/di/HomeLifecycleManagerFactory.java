/*
 * Koin definition function that returns a new HomeLifecycleManager on every call, needing nothing
 * from the scope or parameters.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.koin.core.scope.Scope;

public final class HomeLifecycleManagerFactory
        extends Lambda implements Function2
{
    public static final HomeLifecycleManagerFactory instance = new HomeLifecycleManagerFactory();

    public HomeLifecycleManagerFactory()
    {
        // Arity 2 matches the scope and parameters arguments Koin passes.
        super(2);
    }

    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        Scope resolver = (Scope) compResolver;
        return new HomeLifecycleManager();
    }
}

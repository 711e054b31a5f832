/*
 * Koin definition function that assembles an AppDataSource from five dependencies, each looked up
 * by class in the scope given as the first argument; the parameters argument is never read.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class CoreServicesProvider
        extends Lambda implements Function2
{
    public static final CoreServicesProvider instance = new CoreServicesProvider();

    public CoreServicesProvider()
    {
        // Arity 2 tells the Kotlin Lambda base that invoke takes two arguments.
        super(2);
    }

    /**
     * The receiver is cast unchecked, so anything but a Scope throws ClassCastException.
     */
    @Override
    public Object invoke(Object compResolver, Object contParams)
    {
        Scope resolver = (Scope) compResolver;
        // Lookups run in argument order, so a failure resolving an earlier type stops the later
        // ones from being attempted.
        return new AppDataSource(
            (DatabaseServices) resolver.get(Reflection.getOrCreateKotlinClass(
                DatabaseServices.class), null, null),
            (SessionManager) resolver.get(Reflection.getOrCreateKotlinClass(
                SessionManager.class), null, null),
            (SyncScheduler) resolver.get(Reflection.getOrCreateKotlinClass(
                SyncScheduler.class), null, null),
            (LoggerFactory) resolver.get(Reflection.getOrCreateKotlinClass(
                LoggerFactory.class), null, null),
            (LaunchableActivities) resolver.get(Reflection.getOrCreateKotlinClass(
                LaunchableActivities.class), null, null));
    }
}

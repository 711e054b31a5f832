package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;


/**
 * Builds a ScreenStateService from twelve dependencies, each resolved by its class and cast to that same
 * type.
 */
public final class ScreenStateServiceFactory extends Lambda<Object> implements Function2<Scope, ParametersHolder, Object> {
    public static final ScreenStateServiceFactory INSTANCE = new ScreenStateServiceFactory();

    public ScreenStateServiceFactory() {
        super(2);
    }

    @Override
    public Object invoke(Scope factory, ParametersHolder parameters) {
        Scope resolver = factory;
        // Java evaluates the twelve lookups left to right in argument order. If one throws, the
        // earlier ones have already been resolved, the later ones never run, and no ScreenStateService is
        // created.
        ScreenStateService screenState = new ScreenStateService(
                (CredentialStore.Kind) resolver.get(Reflection.getOrCreateKotlinClass(CredentialStore.Kind.class), null, null),
                (EventListenerProvider) resolver.get(Reflection.getOrCreateKotlinClass(EventListenerProvider.class), null, null),
                (Timer) resolver.get(Reflection.getOrCreateKotlinClass(Timer.class), null, null),
                (ScreenNavigator) resolver.get(Reflection.getOrCreateKotlinClass(ScreenNavigator.class), null, null),
                (ActionRunner) resolver.get(Reflection.getOrCreateKotlinClass(ActionRunner.class), null, null),
                (LauncherConfig) resolver.get(Reflection.getOrCreateKotlinClass(LauncherConfig.class), null, null),
                (ErrorReporter) resolver.get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null),
                (AnalyticsProvider) resolver.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class), null, null),
                (NetworkClient) resolver.get(Reflection.getOrCreateKotlinClass(NetworkClient.class), null, null),
                (ThemeStore) resolver.get(Reflection.getOrCreateKotlinClass(ThemeStore.class), null, null),
                (IconPackPrefs) resolver.get(Reflection.getOrCreateKotlinClass(IconPackPrefs.class), null, null),
                (ConfigPair) resolver.get(Reflection.getOrCreateKotlinClass(ConfigPair.class), null, null));

        return screenState;
    }
}

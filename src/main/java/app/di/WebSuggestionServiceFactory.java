/*
 * Koin factory that builds a WebSuggestionServiceImpl from the scope's IconPackRegistry.
 */
package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class WebSuggestionServiceFactory extends Lambda implements Function2 {
    public static final WebSuggestionServiceFactory INSTANCE;

    public WebSuggestionServiceFactory() {
        super(2);
    }

    /**
     * A receiver that is not a Scope fails with ClassCastException before any lookup.
     */
    @Override
    public Object invoke(Object receiver, Object parameters) {
        // Each call constructs a new WebSuggestionServiceImpl. Only IconPackRegistry is resolved,
        // and the second argument is unused.
        return new WebSuggestionServiceImpl((IconPackRegistry) ((Scope) receiver).get(Reflection.getOrCreateKotlinClass(IconPackRegistry.class), null, null));
    }

    static {
        // The shared INSTANCE is created once when the class loads, though the public constructor
        // still allows more instances.
        WebSuggestionServiceFactory eventDispatcherFactory = new WebSuggestionServiceFactory();
        INSTANCE = eventDispatcherFactory;
    }
}

package app.di;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class EventBindingFactory extends Lambda implements Function2 {

    public static final EventBindingFactory instance = new EventBindingFactory();

    public EventBindingFactory() {
        // two-argument function
        super(2);
    }

    @Override
    public Object invoke(final Object resolverObject, final Object paramsObject) {
        final Scope resolver = (Scope) resolverObject;
        // Builds a new EventBinding on each call. EventListenerProvider, WebSuggestionService and
        // AnalyticsProvider resolve in this order because Java evaluates constructor arguments
        // left to right.
        return new EventBinding(
            (EventListenerProvider) resolver.get(Reflection.getOrCreateKotlinClass(EventListenerProvider.class), null, null),
            (WebSuggestionService) resolver.get(Reflection.getOrCreateKotlinClass(WebSuggestionService.class),             null, null),
            (AnalyticsProvider) resolver.get(Reflection.getOrCreateKotlinClass(AnalyticsProvider.class),         null, null)
        );
    }
}

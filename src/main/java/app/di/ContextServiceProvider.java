package app.di;

import android.content.Context;

import kotlin.jvm.functions.Function2;

public final class ContextServiceProvider implements Function2<ComponentResolver,ContainerParams,ClipboardHelper> {
    public static final ContextServiceProvider INSTANCE = new ContextServiceProvider();

    /**
     * Each call builds a new ClipboardHelper around the resolved Context; containerParams is not
     * used.
     */
    @Override
    public ClipboardHelper invoke(ComponentResolver componentResolver, ContainerParams containerParams) {
        final Context context = componentResolver.get(ServiceKeys.keyOf(Context.class), null, null);
        return new ClipboardHelper(context);
    }
}

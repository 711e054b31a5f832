package app.di;

import android.content.Context;

/**
 * Binds the default holder to the app Context (ContextBinderFactory builds it).
 */
public final class ContextBinder {
    public final DefaultHolder defaultHolder;
    public final Context context;

    public ContextBinder(DefaultHolder defaultHolder, Context context) {
        this.defaultHolder = defaultHolder;
        this.context = context;
    }
}

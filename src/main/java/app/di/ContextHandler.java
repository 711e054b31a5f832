package app.di;

import android.content.Context;

/**
 * Handles work that needs the app Context, which it keeps (ContextHandlerFactory builds it).
 */
public final class ContextHandler {
    public final Context context;

    public ContextHandler(Context context) {
        this.context = context;
    }
}

package app.di;

import android.content.Context;

/**
 * Pairs the app Context with the wallpaper broadcast service (ContextPairFactory builds it).
 */
public final class ContextBinding {
    public final Context context;
    public final ContextService contextService;

    public ContextBinding(Context context, ContextService contextService) {
        this.context = context;
        this.contextService = contextService;
    }
}

package app.di;

import android.content.Context;

/**
 * Holds the app Context for those that need a wrapper around it (ContextWrapperProvider builds it).
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

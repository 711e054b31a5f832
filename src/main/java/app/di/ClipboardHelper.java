package app.di;

import android.content.Context;

/**
 * Clipboard access for the app, kept with the Context it reaches the system clipboard through.
 */
public final class ClipboardHelper {
    public final Context context;

    public ClipboardHelper(Context context) {
        this.context = context;
    }
}

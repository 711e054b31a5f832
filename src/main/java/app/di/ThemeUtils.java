package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Context and resource helpers. */
public final class ThemeUtils {
    private ThemeUtils() {
    }

    /** The activity a (possibly wrapped) context belongs to, or null. */
    public static Activity unwrap(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static float dimension(Context context, int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}

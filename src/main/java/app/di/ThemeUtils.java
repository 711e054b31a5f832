package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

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

    /** Posts to the main thread a call of callback for each bit set in mask, lowest first. */
    public static void postDelayed(final long mask, final Function1<? super Long, ?> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (long rest = mask; rest != 0; rest &= rest - 1) {
                callback.invoke(Long.lowestOneBit(rest));
            }
        });
    }

    /**
     * The colour the theme of context gives attr. defaults is the Kotlin default-argument mask:
     * bit 2 makes a new TypedValue, bit 4 resolves references.
     */
    public static int resolveColor(Context context, int attr, TypedValue value, boolean resolveRefs, int defaults) {
        if ((defaults & 2) != 0) {
            value = new TypedValue();
        }
        if ((defaults & 4) != 0) {
            resolveRefs = true;
        }
        context.getTheme().resolveAttribute(attr, value, resolveRefs);
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}

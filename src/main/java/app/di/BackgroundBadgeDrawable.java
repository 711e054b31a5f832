package app.di;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * Wraps a legacy (non-adaptive) icon in the adaptive shape: a plain background of the given
 * colour with the icon centred at scale of the visible shape.
 */
public final class BackgroundBadgeDrawable extends AdaptiveDrawable {
    public BackgroundBadgeDrawable(Context context, Drawable icon, int backgroundColor, float scale) {
        // Adaptive layers are 1.5 times the visible shape, so the icon takes scale / 1.5 of them.
        super(new ColorDrawable(backgroundColor), new ScaledIconDrawable(null, icon, scale / (1f + 2 * getExtraInsetFraction())));
    }
}

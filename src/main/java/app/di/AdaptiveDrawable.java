package app.di;

import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;

/** An adaptive icon (clipped to the system's icon shape) that the launcher built itself. */
public class AdaptiveDrawable extends AdaptiveIconDrawable {
    public AdaptiveDrawable(Drawable background, Drawable foreground) {
        super(background, foreground);
    }
}

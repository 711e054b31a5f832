package app.di;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

/** drawable drawn at scale of its bounds, centred. */
public class ScaledDrawable extends InsetDrawable {
    public ScaledDrawable(Drawable drawable, float scale) {
        super(drawable, (1f - scale) / 2f);
    }
}

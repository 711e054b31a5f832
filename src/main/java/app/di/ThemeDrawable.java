package app.di;

import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** A themed icon: the app's monochrome layer tinted with the theme's colour over its background. */
public final class ThemeDrawable extends LayerDrawable {
    public ThemeDrawable(Drawable monochrome, int foregroundColor, int backgroundColor) {
        super(new Drawable[]{new ColorDrawable(backgroundColor), monochrome.mutate()});
        monochrome.setTint(foregroundColor);
        monochrome.setTintMode(PorterDuff.Mode.SRC_IN);
    }
}

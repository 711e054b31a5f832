package app.di;

import android.graphics.drawable.Drawable;

/** An icon the large floating button shows. */
public final class IconData {
    public final Drawable drawable;

    public IconData(Drawable drawable) {
        this.drawable = drawable;
    }
}

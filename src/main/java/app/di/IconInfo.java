package app.di;

import android.graphics.Bitmap;

/** The finished icon of a launcher activity. */
public final class IconInfo {
    public final Bitmap bitmap;

    public IconInfo(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

package app.di;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/** A rendered icon bitmap that can also be drawn as a drawable. */
public class BitmapInfo extends BitmapDrawable {
    public final Bitmap bitmap;

    public BitmapInfo(Bitmap bitmap) {
        super(null, bitmap);
        this.bitmap = bitmap;
    }
}

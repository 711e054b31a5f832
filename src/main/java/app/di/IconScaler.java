package app.di;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Finds how much an icon must shrink so that its opaque area matches a round icon's: icons whose
 * shape covers more of the square than a circle of the icon grid are scaled down.
 */
public final class IconScaler {
    /** The area of the icon grid's circle, as a fraction of the whole square. */
    public static final float MAX_AREA = 380f / 576f;
    private static final int MIN_VISIBLE_ALPHA = 40;
    public final int size;
    private final Bitmap bitmap;
    private final Canvas canvas;
    private final int[] pixels;

    public IconScaler(int iconSize) {
        this.size = Math.max(1, Math.min(iconSize, 96));
        this.bitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.bitmap);
        this.pixels = new int[this.size * this.size];
    }

    public synchronized float getScale(Drawable icon) {
        this.bitmap.eraseColor(0);
        icon.setBounds(0, 0, this.size, this.size);
        icon.draw(this.canvas);
        this.bitmap.getPixels(this.pixels, 0, this.size, 0, 0, this.size, this.size);
        int opaque = 0;
        for (int pixel : this.pixels) {
            if ((pixel >>> 24) > MIN_VISIBLE_ALPHA) {
                opaque++;
            }
        }
        if (opaque == 0) {
            return 1f;
        }
        float area = ((float) opaque) / this.pixels.length;
        return area <= MAX_AREA ? 1f : (float) Math.sqrt(MAX_AREA / area);
    }
}

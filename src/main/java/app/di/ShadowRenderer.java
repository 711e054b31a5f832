/*
 * Draws an icon with two shadows cut from one blurred alpha mask: an ambient copy in place and a
 * key copy shifted down, then the icon on top. The blur radius is fixed per renderer by iconSize,
 * while the key offset scales with the size passed to each draw.
 */
package app.di;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws an icon's ambient and key (downward) shadows under it. */
public final class ShadowRenderer {
    private static final float BLUR_FACTOR = 0.5f / 48;
    private static final float KEY_SHADOW_DISTANCE = 1f / 48;
    public final int iconSize;
    private final Paint blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ShadowRenderer(int iconSize) {
        this.iconSize = iconSize;
        // The radius is iconSize/96 with a floor of 1px: 48 gives 0.5, which is raised to 1, and
        // 192 gives 2.
        this.blurPaint.setMaskFilter(new BlurMaskFilter(Math.max(1f, iconSize * BLUR_FACTOR), BlurMaskFilter.Blur.NORMAL));
    }

    /** Draws the shadows of icon, then icon itself, onto canvas. */
    public void drawShadow(Bitmap icon, int size, int ambientAlpha, int keyAlpha, Canvas canvas) {
        int[] offset = new int[2];
        Bitmap shadow = icon.extractAlpha(this.blurPaint, offset);
        this.drawPaint.setAlpha(ambientAlpha);
        canvas.drawBitmap(shadow, offset[0], offset[1], this.drawPaint);
        this.drawPaint.setAlpha(keyAlpha);
        // The key shadow shifts down size/48 px, so a size of 96 moves it 2px.
        canvas.drawBitmap(shadow, offset[0], offset[1] + KEY_SHADOW_DISTANCE * size, this.drawPaint);
        this.drawPaint.setAlpha(255);
        canvas.drawBitmap(icon, 0, 0, this.drawPaint);
    }
}

/*
 * Composes two drawables into one. draw recomputes both children's bounds from its own bounds on
 * every call, so the overlay follows any resize. Alpha and colour filter go to each child that is
 * present, and the intrinsic size follows the base when there is one, else the overlay. overlay
 * must be non-null, since draw, setAlpha, setColorFilter and the size getters all call it.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws base at full size and overlay at scale of it in its bottom-right corner; with no base the
 * overlay is centred.
 */
public final class ScaledIconDrawable extends Drawable {
    public final Drawable base;
    public final Drawable overlay;
    public final float scale;

    public ScaledIconDrawable(Drawable base, Drawable overlay, float scale) {
        this.base = base;
        this.overlay = overlay;
        this.scale = scale;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // The cast truncates: bounds (0,0,100,100) with scale 0.4 give w and h of 40, so with a
        // base the overlay spans (60,60,100,100).
        int w = (int) (b.width() * this.scale);
        int h = (int) (b.height() * this.scale);
        if (this.base != null) {
            this.base.setBounds(b);
            this.base.draw(canvas);
            this.overlay.setBounds(b.right - w, b.bottom - h, b.right, b.bottom);
        } else {
            // With width 100 and w 41, (100 - 41) / 2 is 29, so the odd pixel goes to the
            // right-hand margin.
            int left = b.left + (b.width() - w) / 2;
            int top = b.top + (b.height() - h) / 2;
            this.overlay.setBounds(left, top, left + w, top + h);
        }
        // The overlay is drawn after the base, so it covers the base's corner.
        this.overlay.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        // A 48 px base makes the whole drawable 48 px; the overlay's own size is then unused, as
        // draw scales it from the bounds.
        return this.base != null ? this.base.getIntrinsicWidth() : this.overlay.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.base != null ? this.base.getIntrinsicHeight() : this.overlay.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (this.base != null) {
            this.base.setAlpha(alpha);
        }
        this.overlay.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.base != null) {
            this.base.setColorFilter(colorFilter);
        }
        this.overlay.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported regardless of the children's own opacity.
        return PixelFormat.TRANSLUCENT;
    }
}

/*
 * Draws a round placeholder icon. A circle in the color given to the constructor fills the bounds,
 * and three white dots are painted on top along its horizontal center line.
 */
package app.di;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The "~dots~" placeholder icon: a filled circle with three dots cut in a row. */
public final class DotsDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DotsDrawable(int color) {
        this.paint.setColor(color);
        this.dotPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Half the shorter side keeps the circle inside non-square bounds; 70x100 gives r = 35.
        float r = Math.min(b.width(), b.height()) / 2f;
        canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, this.paint);
        // With r = 35, each dot has radius 5 and the centers sit 15 apart, leaving a gap of one
        // radius between dots.
        float dot = r / 7f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(b.exactCenterX() + i * dot * 3f, b.exactCenterY(), dot, this.dotPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
        this.dotPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the fill is filtered, so the dots stay white.
        this.paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

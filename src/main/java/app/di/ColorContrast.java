package app.di;

import androidx.core.graphics.ColorUtils;

/** Adjusts a color's lightness until it reaches a contrast ratio against another color. */
public final class ColorContrast {
    public static final ColorContrast INSTANCE = new ColorContrast();

    private ColorContrast() {
    }

    /**
     * Returns color, darkened against a light other color or lightened against a dark one, until
     * its contrast is at least minRatio; hue and saturation are kept. With opaque, the result drops
     * color's transparency.
     */
    public int ensureContrast(int color, int other, boolean opaque, double minRatio) {
        int alpha = opaque ? 0xff000000 : (color & 0xff000000);
        int solid = color | 0xff000000;
        int background = other | 0xff000000;
        if (ColorUtils.calculateContrast(solid, background) >= minRatio) {
            return (solid & 0x00ffffff) | alpha;
        }
        boolean lighten = ColorUtils.calculateLuminance(background) < 0.5;
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(solid, hsl);
        float low = lighten ? hsl[2] : 0f;
        float high = lighten ? 1f : hsl[2];
        int best = lighten ? 0xffffff : 0;
        for (int i = 0; i < 15; i++) {
            float mid = (low + high) / 2f;
            hsl[2] = mid;
            int candidate = ColorUtils.HSLToColor(hsl);
            boolean enough = ColorUtils.calculateContrast(candidate, background) >= minRatio;
            if (enough) {
                best = candidate;
            }
            // Move towards the original lightness while the ratio holds, away from it otherwise.
            if (enough == lighten) {
                high = mid;
            } else {
                low = mid;
            }
        }
        return (best & 0x00ffffff) | alpha;
    }
}

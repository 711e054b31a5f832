package app.di;

/** A colour as its RGB part and its alpha. */
public final class ColorValue {
    public static final Companion Companion = new Companion();

    public final int rgb;
    public final int alpha;

    public ColorValue(int rgb, int alpha) {
        this.rgb = rgb;
        this.alpha = alpha;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}

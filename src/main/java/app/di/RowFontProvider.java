package app.di;

import android.graphics.Typeface;

/** What row views share: the fonts. */
public class RowFontProvider {
    private final Fonts fonts = new Fonts();

    public Fonts fonts() {
        return fonts;
    }

    /** The sans-serif family in regular or medium weight, optionally condensed. */
    public static final class Fonts {
        public Typeface typeface(boolean medium, boolean condensed) {
            String family = condensed ? "sans-serif-condensed" : "sans-serif";
            return Typeface.create(medium ? family + "-medium" : family, Typeface.NORMAL);
        }
    }
}

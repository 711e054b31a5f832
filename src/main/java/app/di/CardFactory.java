/*
 * Turns each card text and the icon into a ready value, or looks it up by its resource id through
 * the context, then builds one HomeCard with the click callback.
 */
package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function2;

/** Builds home-screen cards; each text or icon is given as a resource, or as itself when not null. */
public final class CardFactory {
    /**
     * No instances are made; only the static method is used.
     */
    private CardFactory() {
    }

    public static HomeCard createCard(Context context, HomeCard.Builder builder, int titleRes, CharSequence title,
                                        int buttonRes, CharSequence buttonText, int iconRes, Drawable icon,
                                        int secondaryButtonRes, Function2 onClick) {
        // A null title or button text with resource id 0 makes getText throw, so each needs a
        // value or a real id; the secondary button alone is keyed on a nonzero id and is null
        // otherwise.
        return new HomeCard(title != null ? title : context.getText(titleRes),
                buttonText != null ? buttonText : context.getText(buttonRes),
                secondaryButtonRes != 0 ? context.getText(secondaryButtonRes) : null,
                icon != null ? icon : ContextCompat.getDrawable(context, iconRes), onClick);
    }
}

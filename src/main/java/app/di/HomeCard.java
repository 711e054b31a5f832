package app.di;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import kotlin.jvm.functions.Function2;

/** A card on the home screen: a title, an icon and a button that runs onClick. */
public final class HomeCard {
    public final CharSequence title;
    public final CharSequence buttonText;
    public final CharSequence secondaryButtonText;
    public final Drawable icon;
    public final Function2<Object, Object, ?> onClick;

    public HomeCard(CharSequence title, CharSequence buttonText, CharSequence secondaryButtonText, Drawable icon, Function2<Object, Object, ?> onClick) {
        this.title = title;
        this.buttonText = buttonText;
        this.secondaryButtonText = secondaryButtonText;
        this.icon = icon;
        this.onClick = onClick;
    }

    /** The button was pressed. */
    public void click(View view) {
        onClick.invoke(this, view);
    }

    /** What a card is built with. */
    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context;
        }
    }
}

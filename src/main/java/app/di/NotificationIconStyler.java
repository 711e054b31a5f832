package app.di;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/** Styles the icons of notification rows. */
public class NotificationIconStyler {
    public static final int SHAPE_SQUARE = 0;
    public static final int SHAPE_ROUNDED = 2;
    public static final int SHAPE_CIRCLE = 3;

    /** Clips the icon to the shape; rounded corners are a quarter of the icon's width. */
    public void styleIcon(ImageView icon, int shape) {
        if (shape == SHAPE_SQUARE) {
            icon.setClipToOutline(false);
            return;
        }
        icon.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                float radius = shape == SHAPE_CIRCLE ? view.getWidth() / 2f : view.getWidth() / 4f;
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        icon.setClipToOutline(true);
    }
}

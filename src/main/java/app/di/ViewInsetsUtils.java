package app.di;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** View helpers: on-screen bounds and inflating into a parent. */
public final class ViewInsetsUtils {
    private ViewInsetsUtils() {
    }

    public static Rect screenBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Bit 2 of defaults leaves the view unattached. */
    public static View inflate(ViewGroup parent, int layout, boolean attachToRoot, int defaults) {
        if ((defaults & 2) != 0) {
            attachToRoot = false;
        }
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, attachToRoot);
    }
}

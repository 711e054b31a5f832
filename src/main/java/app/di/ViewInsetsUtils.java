package app.di;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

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

    /**
     * Calls block with each window insets the view gets, together with the view's padding and
     * margins as they were before any insets, so that insets can be added to them.
     */
    public static void applyInsetsListener(View view, Function4<View, WindowInsetsCompat, Rect, Rect, Unit> block) {
        Rect padding = new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
        Rect margin = new Rect();
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            margin.set(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            block.invoke(v, insets, padding, margin);
            return insets;
        });
        ViewCompat.requestApplyInsets(view);
    }
}

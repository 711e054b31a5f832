package app.di;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.graphics.drawable.Drawable;

/**
 * A source of replacement icons (an icon pack). Each method returns null when it has no icon for
 * the item, and the caller then falls back to the item's own icon.
 */
public interface IconOverride {
    Drawable getOverrideDrawable(Context context, LauncherActivityInfo launcherInfo, int iconDpi, int iconSize);

    Drawable getRequestOverrideDrawable(Context context, IconRequestInfo requestInfo, Drawable icon, int iconSize);

    /** False when the replacement is drawn as it is, without badge or fallback composition. */
    boolean shouldBadge();
}

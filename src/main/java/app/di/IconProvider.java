/*
 * Declares the calls the icon code uses to render icons. IconRepository passes an activity, the
 * chosen pack's override and an optional IconSource to createIconInfo, then caches the returned
 * bitmap. It also turns stored CustomIcon rows into an IconSource through createIconRequest.
 */
package app.di;

import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

/**
 * Renders the launcher's icons. IconCache is the implementation that Koin serves.
 */
public interface IconProvider {
    BitmapInfo createBitmapInfo(Drawable icon, UserHandle userHandle, boolean hasFollowMode);

    /**
     * IconRepository treats a null result as no icon: it stores nothing and returns null.
     */
    IconInfo createIconInfo(LauncherActivityInfo launcherInfo, IconOverride iconOverride, IconSource iconData, boolean hasOverrides);

    IconSource createIconRequest(IconRequest cacheEntry);

    Drawable loadShortcutIcon(Intent.ShortcutIconResource iconResource);

    Bitmap getIconBitmap(Drawable icon, IconRequestInfo requestInfo, IconSource iconData, IconOverride iconOverride, LaunchableActivities itemFilterProvider, boolean hasFollowMode);

    Drawable getFallbackIcon(Drawable originalIcon, ItemFilter itemFilter, String activityName, LaunchableActivities itemFilterProvider);

    IconInfo createBadgedIconInfo(Drawable icon, UserHandle userHandle, boolean hasFollowMode, boolean isDotsDrawable);
}

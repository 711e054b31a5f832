/*
 * Turns app, shortcut and dot icons into square bitmaps iconSize pixels wide for a launcher.
 * createIconRequest picks an IconSource from a cache entry's key. createIconInfo and getIconBitmap
 * then resolve a Drawable from that source, an IconOverride, the activity icon or the app icon,
 * and hand it to createBadgedBitmap. That method rebuilds or wraps the drawable on Oreo and later,
 * draws it with renderIconBitmap on one shared Canvas, and adds the user badge. The public entry
 * points lock the instance because that canvas is rebound to a new bitmap on every render.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.os.UserHandle;

import dralalio.launcher.R;

import java.util.Set;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class IconCache implements IconProvider {
    public final UserProfiles userCache;
    public final IconPackRegistry iconOverrides;
    public final Context context;
    /**
     * Shared by every render: renderIconBitmap binds it to the new bitmap and unbinds it
     * afterwards. Its callers in this class hold the instance lock, so two renders cannot overlap.
     */
    public final Canvas canvas;
    public final int iconSize;
    public final IconScaler iconScaler;
    /**
     * Density passed to the icon loaders, chosen in the constructor from iconSize.
     */
    public final int iconDpi;
    public final ShadowRenderer shadowRenderer;
    public final PackageManager packageManager;

    public static final class IconCacheCompanion {
        public IconCacheCompanion(DefaultConstructorMarker companionMarker) {
        }
    }

    public static final IconCacheCompanion Companion = new IconCacheCompanion(null);

    /**
     * Built on the first getValue call and reused afterwards.
     */
    public static final Lazy<Set<String>> excludedPackages = LazyKt.lazy(ExcludedPackagesProvider.INSTANCE);

    public IconCache(Context context, UserProfiles userProfiles, IconPackRegistry iconOverrides, int iconSize) {
        int density;
        this.context = context;
        this.userCache = userProfiles;
        this.iconOverrides = iconOverrides;
        this.iconSize = iconSize;
        int[] buckets = new int[]{
            120, 160, 213,
            240, 320, 480,
            640
        };
        // Stays 640 when even the largest bucket is too small, e.g. iconSize 200 against
        // 48*640/160 = 192.
        int dpi = 640;
        // Smallest density bucket whose 48dp icon still covers iconSize
        for (int i = buckets.length - 1; i >= 0; --i) {
            density = buckets[i];
            // Walks the buckets from largest to smallest and stops at the first one that is too
            // small. For iconSize 144: 640 gives 192 and 480 gives 144, both accepted; 320 gives
            // 96 and ends the loop, so dpi = 480.
            if ((48.0f * ((float) density) / 160.f) < iconSize) {
                break;
            } else {
                dpi = density;
            }
        }

        this.iconDpi = dpi;
        this.packageManager = context.getPackageManager();
        this.iconScaler = new IconScaler(this.iconSize);
        this.shadowRenderer = new ShadowRenderer(this.iconSize);
        Canvas drawCanvas = new Canvas();
        // The first flag is cleared and the second is set on every draw, so scaled bitmaps are
        // filtered rather than dithered.
        drawCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.DITHER_FLAG, Paint.FILTER_BITMAP_FLAG));
        this.canvas = drawCanvas;
    }

    @Override
    public BitmapInfo createBitmapInfo(Drawable icon, UserHandle userHandle, boolean hasFollowMode) {
        synchronized(this) {
            // The last argument true always applies the IconScaler factor.
            Bitmap bitmap = this.createBadgedBitmap(icon, userHandle, hasFollowMode, true);
            return new BitmapInfo(bitmap);
        }
    }

    /**
     * Draws the icon centered on a new iconSize-square ARGB bitmap, keeping its aspect ratio. It
     * scales the icon by the IconScaler factor when the flag is true. It adds a shadow for the
     * adaptive, themed and dot drawable types.
     */
    public final Bitmap renderIconBitmap(Drawable icon, boolean disableColorExtraction) {
        // Stays 1 when the intrinsic height is zero or negative, which makes the icon fill the
        // whole square.
        float aspectRatio = 1.0f;
        if(((float)icon.getIntrinsicHeight()) > 0f) {
            int intrinsicWidth = icon.getIntrinsicWidth();
            aspectRatio = ((float)intrinsicWidth) / ((float)icon.getIntrinsicHeight());
        }

        int w = this.iconSize;
        // Only the shorter side shrinks. A 100x50 icon at iconSize 96 has ratio 2, so w stays 96
        // and h becomes 48.
        if(aspectRatio < 1f) {
            w = (int)(((float)w) * aspectRatio);
        }

        int h = this.iconSize;
        if(aspectRatio > 1f) {
            h = (int)(((float)h) / aspectRatio);
        }

        // Only PaintDrawable takes w and h as its intrinsic size; other drawables are sized by the
        // bounds set below.
        if((icon instanceof PaintDrawable)) {
            ((PaintDrawable)icon).setIntrinsicWidth(w);
            ((PaintDrawable)icon).setIntrinsicHeight(h);
        }
        else if((icon instanceof BitmapDrawable)) {
            Bitmap iconBitmap = ((BitmapDrawable)icon).getBitmap();
            // A bitmap with density 0 gets the display metrics as its target density, so it is
            // scaled for this screen.
            if(iconBitmap != null && iconBitmap.getDensity() == 0) {
                ((BitmapDrawable)icon).setTargetDensity(this.context.getResources().getDisplayMetrics());
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(this.iconSize, this.iconSize, Bitmap.Config.ARGB_8888);
        this.canvas.setBitmap(bitmap);
        float scaleValue = disableColorExtraction ? this.iconScaler.getScale(icon) : 1f;
        // Scales around the center; with a factor of 1 the drawing is unchanged.
        this.canvas.scale(scaleValue, scaleValue, this.iconSize / 2, this.iconSize / 2);
        this.canvas.getWidth();
        this.canvas.getHeight();
        if(aspectRatio == 1f) {
            icon.setBounds(0, 0, this.canvas.getWidth(), this.canvas.getHeight());
        }
        else if(aspectRatio > 1f) {
            // Centers a wide icon vertically. For iconSize 96 and ratio 2, diff = 48 and adj = 24,
            // so the bounds are (0, 24, 96, 72).
            float diff = ((float)this.canvas.getHeight()) - (((float)this.canvas.getHeight())) / aspectRatio;
            int height = this.canvas.getHeight();
            float adj = (int)diff / 2;
            icon.setBounds(0, (int)adj, this.canvas.getWidth(), ((int)((((float)height)) / aspectRatio + adj)));
        }
        else if(aspectRatio < 1f) {
            // The same centering applied horizontally to a tall icon.
            float diff = ((float)this.canvas.getWidth()) - (((float)this.canvas.getWidth())) * aspectRatio;
            int width = this.canvas.getWidth();
            float halfDiff = ((int)diff) / 2;
            icon.setBounds((int)halfDiff, 0, ((int)((((float)width)) * aspectRatio + halfDiff)), this.canvas.getHeight());
        }

        icon.draw(this.canvas);
        // Unbinds the bitmap so the shared canvas no longer points at it.
        this.canvas.setBitmap(null);
        if(((icon instanceof AdaptiveDrawable)) || ((icon instanceof ThemeDrawable)) || ((icon instanceof DotsDrawable))) {
            this.canvas.setBitmap(bitmap);
            ShadowRenderer iconRenderer = this.shadowRenderer;
            // The shadow is drawn from a copy because the canvas writes into the original bitmap.
            Bitmap bitmapCopy = Bitmap.createBitmap(bitmap);
            Canvas shadowCanvas = this.canvas;

            // Locks the renderer separately, since it is a shared object with its own state.
            synchronized(iconRenderer) {
                iconRenderer.drawShadow(bitmapCopy, iconRenderer.iconSize, 30, 61, shadowCanvas);
            }

            this.canvas.setBitmap(null);
        }

        return bitmap;
    }

    /**
     * Loads the activity icon at iconDpi. A SecurityException or a missing resource is reported
     * and gives null.
     */
    public final Drawable loadActivityIcon(LauncherActivityInfo launcherInfo) {
        try {
            return launcherInfo.getIcon(this.iconDpi);
        }
        catch(SecurityException e) {
            ActionUtils.reportError(e, null, 1);
        }
        catch(Resources.NotFoundException e) {
            ActionUtils.reportError(e, null, 1);
        }

        return null;
    }

    @Override
    public IconInfo createIconInfo(LauncherActivityInfo launcherInfo, IconOverride iconOverride, IconSource iconData, boolean hasOverrides) {
        Drawable drawable;
        synchronized(this) {
            boolean useActivityIcon = true;
            if((iconData instanceof DotsIconSource)) {
                useActivityIcon = false;
                // Dot sources look up an override by their package name; no override leaves
                // drawable null for the fallback below.
                IconOverride packageOverride = this.iconOverrides.findOverride(((DotsIconSource)iconData).packageName);
                if(packageOverride != null) {
                    drawable = packageOverride.getOverrideDrawable(this.context, launcherInfo, this.iconDpi, this.iconSize);
                }
                else {
                    drawable = null;
                }
            }
            else if((iconData instanceof ResourceIconSource)) {
                useActivityIcon = false;
                drawable = ((ResourceIconSource)iconData).loadDrawable(this.iconOverrides);
            }
            else if(!(iconData instanceof LauncherIconSource)) {
                useActivityIcon = false;
                drawable = null;
            }
            else {
                // A launcher source that has no activity icon stops at once, without trying the
                // override.
                drawable = this.loadActivityIcon(launcherInfo);
                if(drawable == null) {
                    return null;
                }
            }

            if(drawable == null) {
                // Reached when the source gave nothing: the caller's override is tried first, then
                // the activity icon.
                drawable = iconOverride != null ? iconOverride.getOverrideDrawable(this.context, launcherInfo, this.iconDpi, this.iconSize) : null;
                if(drawable == null) {
                    drawable = this.loadActivityIcon(launcherInfo);
                    if(drawable == null) {
                        return null;
                    }
                    useActivityIcon = true;
                }
            }

            UserHandle userHandle = launcherInfo.getUser();
            // hasOverrides reaches createBadgedBitmap as hasFollowMode only when the activity icon
            // was used. For that icon it can trigger the background wrapper; for other icons it is
            // false.
            hasOverrides = useActivityIcon && hasOverrides;
            return this.createBadgedIconInfo(drawable, userHandle, hasOverrides, true);
        }
    }

    @Override
    public IconSource createIconRequest(IconRequest cacheEntry) {
        synchronized(this) {
            String str = cacheEntry.key;
            if(Intrinsics.areEqual(str, "")) {
                return new LauncherIconSource(cacheEntry.packageName, cacheEntry.className);
            }
            else if(Intrinsics.areEqual(str, "~dots~")) {
                return new DotsIconSource(cacheEntry.packageName, "~dots~", cacheEntry.className);
            }
            else {
                String key = cacheEntry.key;
                str = cacheEntry.resourceName;
                return str == null ? null : new ShortcutIconSource(key, str, cacheEntry.packageName, cacheEntry.className);
            }
        }
    }

    @Override
    public Drawable loadShortcutIcon(Intent.ShortcutIconResource iconResource) {
        synchronized(this) {
            Drawable drawable = null;
            try {
                Resources resources = this.packageManager.getResourcesForApplication(iconResource.packageName);
                // getIdentifier returns 0 for an unknown name, which leaves drawable null. Any
                // exception is reported and also gives null.
                int identifier = resources.getIdentifier(iconResource.resourceName, null, null);
                if(identifier != 0) {
                    drawable = resources.getDrawableForDensity(identifier, this.iconDpi, null);
                }
            }
            catch(Exception e) {
                ActionUtils.reportError(e, null, 1);
            }

            return drawable;
        }
    }

    /**
     * Builds a bitmap straight from the icon source. A launcher source returns the given
     * drawable's bitmap unscaled and without a badge. Dot and resource sources go through
     * createBadgedBitmap, and a resource that cannot be loaded gives null.
     */
    public final Bitmap loadBitmapForRequest(IconRequestInfo requestInfo, IconSource iconData, boolean hasFollowMode, Drawable drawable) {
        Drawable sourceDrawable;
        if((iconData instanceof DotsIconSource)) {
            // A dot source must carry the "~dots~" key; any other key throws
            // IllegalArgumentException.
            if(!Intrinsics.areEqual(iconData.getKey(), "~dots~")) {
                throw new IllegalArgumentException("Failed requirement.".toString());
            }

            Context context = this.context;
            Integer tint = requestInfo.tint;
            // A tint of 0 is treated as absent, so the grey_600 resource colour is used instead.
            if(tint != null && tint.intValue() == 0) {
                tint = null;
            }

            int color = tint != null ? tint.intValue() : ContextCompat.getColor(context, R.color.grey_600);
            sourceDrawable = new DotsDrawable(ColorUtils.compositeColors(1426063359, color));
        }
        else {
            if((iconData instanceof ResourceIconSource)) {
                sourceDrawable = ((ResourceIconSource)iconData).loadDrawable(this.iconOverrides);
            }
            else if(!(iconData instanceof LauncherIconSource)) {
                throw new NoWhenBranchMatchedException();
            }
            else {
                Bitmap bitmap;
                // A BitmapInfo, or a BitmapDrawable with a bitmap, is returned as it is; any other
                // drawable is drawn into a bitmap of its intrinsic size.
                if(drawable instanceof BitmapInfo) {
                    bitmap = ((BitmapInfo) drawable).bitmap;
                }
                else {
                    if(drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) drawable).getBitmap();
                        if(bitmap != null) {
                            return bitmap;
                        }
                    }
                    if(drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    }
                    else {
                        // Falls back to a 1x1 bitmap when the drawable reports no positive size.
                        bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
                return bitmap;
            }
        }

        if(sourceDrawable == null) {
            return null;
        }

        // Only launcher sources keep hasFollowMode. The user handle comes from the request's
        // userId.
        return this.createBadgedBitmap(sourceDrawable, this.userCache.userHandleFor(requestInfo.userId), (iconData instanceof LauncherIconSource) && hasFollowMode, true);
    }

    @Override
    public Bitmap getIconBitmap(Drawable icon, IconRequestInfo requestInfo, IconSource iconData, IconOverride iconOverride, LaunchableActivities itemFilterProvider, boolean hasFollowMode) {
        synchronized(this) {
            // The source-based bitmap wins whenever it is non-null; otherwise the given icon is
            // processed below.
            if(iconData != null) {
                Bitmap iconBitmap = this.loadBitmapForRequest(requestInfo, iconData, hasFollowMode, icon);
                if(iconBitmap != null) {
                    return iconBitmap;
                }
            }

            UserHandle userHandle = this.userCache.userHandleFor(requestInfo.userId);
            Drawable overrideDrawable = iconOverride != null ? iconOverride.getRequestOverrideDrawable(this.context, requestInfo, icon, this.iconSize) : null;
            if(overrideDrawable != null) {
                // An override that declines badging is rendered at once, scaled and with no user
                // badge. Otherwise its rendered bitmap replaces icon and goes on to the fallback
                // step.
                if(!iconOverride.shouldBadge()) {
                    return this.createBadgedBitmap(overrideDrawable, null, false, true);
                }

                icon = this.createBitmapInfo(overrideDrawable, userHandle, false);
            }

            String packageName = requestInfo.packageName;
            int type = requestInfo.type;
            // Request types 3 and 1, and the excluded packages, keep the icon as it is; all other
            // requests get the fallback wrapper.
            if(type != 3 && type != 1) {
                if(!excludedPackages.getValue().contains(packageName)) {
                    icon = this.getFallbackIcon(icon, new ItemFilter(packageName, userHandle), requestInfo.className, itemFilterProvider);
                }
            }

            // Badged for the request's user, with no IconScaler factor.
            return this.createBadgedBitmap(icon, userHandle, false, false);
        }
    }

    /**
     * Changes the drawable on Oreo and later, renders it under the instance lock, then adds the
     * user badge outside the lock. isDotsDrawable decides whether the IconScaler factor is
     * applied, both here and in renderIconBitmap.
     */
    public final Bitmap createBadgedBitmap(Drawable drawable, UserHandle userHandle, boolean hasFollowMode, boolean isDotsDrawable) {
        Bitmap currentBitmap;
        synchronized(this) {
            if(SdkVersion.isAtLeastOreo) {
                if((drawable instanceof AdaptiveIconDrawable)) {
                    // A platform AdaptiveIconDrawable is rebuilt from its own background and
                    // foreground layers, which also gives it the shadow in renderIconBitmap.
                    drawable = new AdaptiveDrawable(((AdaptiveIconDrawable)drawable).getBackground(), ((AdaptiveIconDrawable)drawable).getForeground());
                }
                else if(!(drawable instanceof ThemeDrawable) && !(drawable instanceof AdaptiveDrawable) && hasFollowMode) {
                    float scale = 1.0f;
                    if(isDotsDrawable) {
                        scale = this.iconScaler.getScale(drawable);
                    }

                    Context context = this.context;
                    drawable = new BackgroundBadgeDrawable(context, drawable, ContextCompat.getColor(context, R.color.white), 0.7222222f * scale);
                }
            }

            currentBitmap = renderIconBitmap(drawable, isDotsDrawable);
        }

        // The badge is added only when a user handle is given and userCache reports that user as
        // not available.
        if(userHandle != null && !this.userCache.isUserAvailable(userHandle)) {
            Drawable badgedIcon = this.packageManager.getUserBadgedIcon(new BitmapInfo(currentBitmap), userHandle);
            if(badgedIcon instanceof BitmapInfo) {
                currentBitmap = ((BitmapInfo)badgedIcon).bitmap;
            }
            else if(!(badgedIcon instanceof BitmapDrawable) || (currentBitmap = ((BitmapDrawable) badgedIcon).getBitmap()) == null) {
                if(badgedIcon.getIntrinsicWidth() > 0 && badgedIcon.getIntrinsicHeight() > 0) {
                    currentBitmap = Bitmap.createBitmap(badgedIcon.getIntrinsicWidth(), badgedIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                }
                else {
                    currentBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                }
                Canvas currentCanvas = new Canvas(currentBitmap);
                badgedIcon.setBounds(0, 0, currentCanvas.getWidth(), currentCanvas.getHeight());
                badgedIcon.draw(currentCanvas);
            }
        }

        return currentBitmap;
    }

    @Override
    public Drawable getFallbackIcon(Drawable originalIcon, ItemFilter itemFilter, String activityName, LaunchableActivities itemFilterProvider) {
        synchronized(this) {
            Drawable appIcon = null;
            Drawable themedIcon;
            if(activityName != null) {
                LauncherActivityInfo activityInfo = itemFilterProvider.findActivity(new ComponentKey(itemFilter, activityName));
                // Loads at a density matching the 0.444 scale, plus one. For iconDpi 480: 480 *
                // 0.444 = 213.12, cast to 213, then 214.
                int density = ((int)(((float)this.iconDpi) * 0.444f)) + 1;
                if(activityInfo != null) {
                    themedIcon = activityInfo.getIcon(density);
                }
                else {
                    themedIcon = null;
                }
            }
            else {
                themedIcon = null;
            }

            if(themedIcon == null) {
                String packageName = itemFilter.packageName;
                try {
                    // A package that is not found leaves appIcon null.
                    appIcon = this.context.getPackageManager().getApplicationIcon(packageName);
                }
                catch(PackageManager.NameNotFoundException e) {
                    // No application icon; the original icon is returned below
                }

                if(appIcon == null) {
                    return originalIcon;
                }

                themedIcon = appIcon;
            }

            // The small icon is rendered with hasFollowMode true, so a non-adaptive icon gets the
            // white background. The lock is reentrant, so the nested synchronized call does not
            // block.
            return new ScaledIconDrawable(originalIcon, this.createBitmapInfo(themedIcon, itemFilter.user, true), 0.444f);
        }
    }

    @Override
    public IconInfo createBadgedIconInfo(Drawable icon, UserHandle userHandle, boolean hasFollowMode, boolean isDotsDrawable) {
        synchronized(this) {
            return new IconInfo(this.createBadgedBitmap(icon, userHandle, hasFollowMode, isDotsDrawable));
        }
    }
}

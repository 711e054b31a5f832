package android.app.wallpaper;

/**
 * Stands in for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures; android-all 35 lacks it, so WallpaperManager could not load under sdk 35.
 */
public final class WallpaperDescription {
}

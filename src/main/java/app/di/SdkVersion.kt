package app.di

import android.os.Build

/** Which platform features the running Android version has. */
object SdkVersion {
    /** WallpaperManager colours and their change listener (API 27). */
    @JvmField val supportsWallpaperColors = Build.VERSION.SDK_INT >= 27
    /** Material You dynamic colours (API 31). */
    @JvmField val supportsMaterialYou = Build.VERSION.SDK_INT >= 31
    /** A system-wide dark theme the user can switch (API 29). */
    @JvmField val supportsSystemDarkTheme = Build.VERSION.SDK_INT >= 29
    /** Night mode that follows the system setting (API 28). */
    @JvmField val supportsNightModeFollowSystem = Build.VERSION.SDK_INT >= 28
    /** WallpaperManager.isSetWallpaperAllowed (API 24). */
    @JvmField val supportsWallpaperRestrictions = Build.VERSION.SDK_INT >= 24
    @JvmField val isQOrLater = Build.VERSION.SDK_INT >= 29
}

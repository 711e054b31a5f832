package app.di

import android.os.Build

/** What the platform the home screen runs on supports. */
object PlatformFeatures {
    /** Dark status bar icons (SYSTEM_UI_FLAG_LIGHT_STATUS_BAR). */
    val supportsLightStatusBar = Build.VERSION.SDK_INT >= 23

    /** Dark navigation bar icons (SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR). */
    val supportsLightNavigationBar = Build.VERSION.SDK_INT >= 27

    /** Gesture navigation with its own insets. */
    val supportsGestureInsets = Build.VERSION.SDK_INT >= 29

    /** The system's close-app animation contract on the home intent. */
    val supportsGestureNavContract = Build.VERSION.SDK_INT >= 31

    /** No wallpaper colours callback: the colours are read again on every create. */
    val alwaysRefreshTheme = !SdkVersion.supportsWallpaperColors

    /** Dynamic colours may change while the activity is away: they are read again on recreation. */
    val refreshThemeOnRecreate = SdkVersion.supportsMaterialYou

    /** Widget updates are taken only while the home screen is started. */
    val listensOnlyWhileStarted = SdkVersion.isAtLeastOreo
}

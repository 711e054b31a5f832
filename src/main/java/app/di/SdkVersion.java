package app.di;

import android.os.Build;

/** Platform version flags. */
public final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final boolean atLeastM = Build.VERSION.SDK_INT >= 23;
    public static final boolean atLeastN = Build.VERSION.SDK_INT >= 24;
    public static final boolean atLeastP = Build.VERSION.SDK_INT >= 28;
    public static final boolean isAtLeastOreo = Build.VERSION.SDK_INT >= 26;
    /** MIUI 12: the system's MIUI version property reads "V12". */
    public static final boolean isMiui12 = "V12".equals(systemProperty("ro.miui.ui.version.name"));
    public static final boolean supportsShortcuts = Build.VERSION.SDK_INT >= 25;
    /** WallpaperManager colours and their change listener. */
    public static final boolean supportsWallpaperColors = Build.VERSION.SDK_INT >= 27;
    /** Material You dynamic colours. */
    public static final boolean supportsMaterialYou = Build.VERSION.SDK_INT >= 31;
    /** A system-wide dark theme the user can switch. */
    public static final boolean supportsSystemDarkTheme = Build.VERSION.SDK_INT >= 29;
    /** Night mode that follows the system setting. */
    public static final boolean supportsNightModeFollowSystem = Build.VERSION.SDK_INT >= 28;
    /** WallpaperManager.isSetWallpaperAllowed. */
    public static final boolean supportsWallpaperRestrictions = Build.VERSION.SDK_INT >= 24;
    public static final boolean isQOrLater = Build.VERSION.SDK_INT >= 29;
    /** App widgets with a live preview layout (AppWidgetProviderInfo.previewLayout). */
    public static final boolean supportsLivePreview = Build.VERSION.SDK_INT >= 31;
    /** Vibrator.areEffectsSupported. */
    public static final boolean supportsEffectQuery = Build.VERSION.SDK_INT >= 30;

    private SdkVersion() {
    }

    private static String systemProperty(String key) {
        try {
            return (String) Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

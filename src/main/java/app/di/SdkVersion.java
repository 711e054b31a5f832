package app.di;

import android.os.Build;

/** Platform version flags. */
public final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final boolean atLeastM = Build.VERSION.SDK_INT >= 23;
    public static final boolean atLeastN = Build.VERSION.SDK_INT >= 24;
    public static final boolean atLeastP = Build.VERSION.SDK_INT >= 28;
    /** App widgets with a live preview layout (AppWidgetProviderInfo.previewLayout). */
    public static final boolean supportsLivePreview = Build.VERSION.SDK_INT >= 31;

    private SdkVersion() {
    }
}

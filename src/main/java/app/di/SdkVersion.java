package app.di;

import android.os.Build;

/** Platform version flags. */
public final class SdkVersion {
    public static final SdkVersion INSTANCE = new SdkVersion();
    public static final boolean atLeastM = Build.VERSION.SDK_INT >= 23;
    public static final boolean atLeastN = Build.VERSION.SDK_INT >= 24;
    public static final boolean atLeastP = Build.VERSION.SDK_INT >= 28;
    public static final boolean isAtLeastOreo = Build.VERSION.SDK_INT >= 26;

    private SdkVersion() {
    }
}

package app.di;

import android.os.Build;

public final class SdkVersion {
    public static final boolean isAtLeastOreo = Build.VERSION.SDK_INT >= 26;

    private SdkVersion() {
    }
}

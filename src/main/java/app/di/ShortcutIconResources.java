package app.di;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/** What companion-app shortcut rows draw their icons with: the package manager and the icon size's resources. */
public final class ShortcutIconResources {
    public final PackageManager iconLoader;
    public final Resources iconShaper;

    public ShortcutIconResources(Context context) {
        this.iconLoader = context.getPackageManager();
        this.iconShaper = context.getResources();
    }
}

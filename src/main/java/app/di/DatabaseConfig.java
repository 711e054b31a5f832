package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Looks up launchable activities. */
public class DatabaseConfig {
    public final PackageManager packageManager;

    public DatabaseConfig(Context context) {
        this.packageManager = context.getPackageManager();
    }

    /** The launchable activities installed on the device. */
    public List<ResolveInfo> settings() {
        return this.packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
    }
}

/*
 * Wraps a PackageManager and a LauncherApps, both fetched once from the context, to list launcher
 * activities and to find one activity by a ComponentKey.
 */
package app.di;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/** Looks up launchable activities. */
public class LaunchableActivities {
    public final PackageManager packageManager;
    public final LauncherApps launcherApps;

    public LaunchableActivities(Context context) {
        this.packageManager = context.getPackageManager();
        this.launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    /** The launchable activities installed on the device. */
    public List<ResolveInfo> settings() {
        // Matches every activity that handles MAIN with the LAUNCHER category; flags 0 add no
        // match options.
        return this.packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
    }

    /** The launchable activity of key's user, or null when it is gone. */
    public LauncherActivityInfo findActivity(ComponentKey key) {
        // Only the key's package and user are listed. The first entry whose class name equals
        // key.className wins, and an empty list falls through to null.
        for (LauncherActivityInfo info : this.launcherApps.getActivityList(key.filter.packageName, key.filter.user)) {
            if (info.getComponentName().getClassName().equals(key.className)) {
                return info;
            }
        }
        return null;
    }
}
